/*
 * Runs the block renderers once on sample data and prints their lines to standard output. A Spring
 * context built from this class yields the BasisVisualisierung bean, which gets the "texte" bundle
 * before any rendering call. Five blocks of one sample firm are printed with their headings, then
 * a blank line, then one legal fact rendered from two template rows with a single party.
 */
package at.gv.brz.bjuha.backend;

import at.gv.brz.bjuha.backend.service.auszug.basis.BasisVisualisierung;
import at.gv.brz.bjuha.backend.service.einbringen.model.WertetabellenDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz02Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz03Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz50Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz50MultiDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir.FirDkz04Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir.FirDkz05Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir.FirDkz06Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.wertetabellen.UrktDo;

import java.util.List;
import java.util.ResourceBundle;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Example start: takes the BasisVisualisierung bean from Spring's context and prints the extract
 * blocks of one sample firm.
 */
@Configuration
@ComponentScan
public class AuszugBeispiel {
    public static void main(final String[] args) {
        // Try-with-resources closes the context after printing, also when a call throws;
        // @ComponentScan without a package scans from this class's package downward, which is how
        // the bean under service is found.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AuszugBeispiel.class)) {
            final BasisVisualisierung visualisierung = context.getBean(BasisVisualisierung.class);
            // getBundle throws MissingResourceException if no "texte" bundle is on the classpath,
            // so the run stops before printing.
            visualisierung.setTexte(ResourceBundle.getBundle("texte"));

            final Dkz02Do name = new Dkz02Do();
            name.setAufrecht(true);
            name.setFirmaliste(List.of("Muster Handels GmbH"));
            final Dkz03Do adresse = new Dkz03Do();
            adresse.setAufrecht(true);
            adresse.setStrasse("Hauptstraße");
            adresse.setHausnummer("1");
            adresse.setPlz("1010");
            adresse.setOrt("Wien");
            final FirDkz04Do dauer = new FirDkz04Do();
            dauer.setAufrecht(true);
            // Dates are yyyyMMdd strings; the tests show "20200115" printed as "15.01.2020".
            dauer.setDatvom("20200115");
            final FirDkz05Do zweig = new FirDkz05Do();
            zweig.setAufrecht(true);
            zweig.setNacetextliste(List.of("Handel mit Waren aller Art"));
            final FirDkz06Do sitz = new FirDkz06Do();
            sitz.setAufrecht(true);
            sitz.setSitz("Wien");
            sitz.setOrttext("Wien");

            // Not marked aufrecht since it only feeds the party; the tests print such a name as
            // "Dr. Anna Muster".
            final Dkz02Do prokurist = new Dkz02Do();
            prokurist.setVname("Anna");
            prokurist.setZname("Muster");
            prokurist.setTitel("Dr.");
            final Dkz50MultiDo partei = new Dkz50MultiDo();
            partei.setName(prokurist);
            // The firm's address object is shared with the party, so changing it alters both
            // printed blocks.
            partei.setAdresse(adresse);
            partei.setRts(List.of("Einzelprokura"));
            final Dkz50Do tatsache = new Dkz50Do();
            tatsache.setCode("P10");
            tatsache.setDatvom("20240115");
            // An empty texteliste, as in the tests' template cases, lets the template rows produce
            // the fact's lines.
            tatsache.setTexteliste(List.of());
            tatsache.setMultis(List.of(partei));
            final UrktDo titel = new UrktDo();
            titel.setCde("P10");
            // A row is used only when its code equals the fact's code P10; {DATVOM} takes the
            // fact's datvom.
            titel.setTxt("Prokura erteilt am {DATVOM}:");
            titel.setZlnr(1);
            final UrktDo zeile = new UrktDo();
            zeile.setCde("P10");
            zeile.setTxt("{NAME}, {ANSCHRIFT}{RTS}");
            zeile.setZlnr(2);
            final WertetabellenDo wertetabellen = new WertetabellenDo();
            // Listed out of order; zlnr 1 and 2 fix the printed order, so the title row still
            // comes first.
            wertetabellen.setUrktliste(List.of(zeile, titel));

            // true asks for the block's leading blank line and heading; the tests show false
            // leaves both out.
            visualisierung.dkz02Visualisieren(name, true).forEach(System.out::println);
            visualisierung.dkz03Visualisieren(adresse, true).forEach(System.out::println);
            visualisierung.dkz04Visualisieren(dauer, true).forEach(System.out::println);
            visualisierung.dkz05Visualisieren(zweig, true).forEach(System.out::println);
            visualisierung.dkz06Visualisieren(sitz, true).forEach(System.out::println);
            System.out.println(" ");
            visualisierung.rtsVisualisieren(tatsache, wertetabellen).forEach(System.out::println);
        }
    }
}
