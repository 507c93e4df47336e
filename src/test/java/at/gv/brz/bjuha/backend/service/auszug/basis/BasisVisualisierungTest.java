/*
 * Checks the exact line lists BasisVisualisierung returns for each block kind, for legal facts
 * with and without templates, and for its date, splitting and money helpers. One Spring context
 * serves the whole class: it starts from AuszugBeispiel's configuration before all tests and
 * closes after them, so every test shares one bean with the "texte" bundle set once. Small
 * builders produce flagged blocks, parties, facts and template tables. Expected lines are
 * assembled from three prefixes, one for headings, one for content and one for deleted-firm lines.
 */
package at.gv.brz.bjuha.backend.service.auszug.basis;

import at.gv.brz.bjuha.backend.AuszugBeispiel;
import at.gv.brz.bjuha.backend.service.einbringen.model.WertetabellenDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz02Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz03Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz04Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz05Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz06Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz09Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz17Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz50Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz50MultiDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.DkzDo;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir.FirDkz04Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir.FirDkz05Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir.FirDkz06Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.per.PerDkz03Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.zw.ZwDkz02Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.zw.ZwDkz03Do;
import at.gv.brz.bjuha.backend.service.einbringen.model.wertetabellen.UrktDo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BasisVisualisierungTest {
    /**
     * Heading indent: nine blanks.
     */
    private static final String TITEL = " ".repeat(9);
    /**
     * Content indent: twelve blanks.
     */
    private static final String FIR = " ".repeat(12);
    /**
     * Same width as FIR, so content of deleted firms lines up with the "#" in the first column.
     */
    private static final String GELOESCHT = "#" + " ".repeat(11);

    private static AnnotationConfigApplicationContext context;
    private static BasisVisualisierung visualisierung;

    @BeforeAll
    static void starten() {
        // Starting from AuszugBeispiel.class picks up its @ComponentScan, so the tests get the
        // same beans as the example start.
        context = new AnnotationConfigApplicationContext(AuszugBeispiel.class);
        visualisierung = context.getBean(BasisVisualisierung.class);
        visualisierung.setTexte(ResourceBundle.getBundle("texte"));
    }

    @AfterAll
    static void beenden() {
        context.close();
    }

    /**
     * Sets aufrecht and returns the same object, so building and flagging fit one expression while
     * keeping the subtype, e.g. ZwDkz02Do.
     */
    private static <T extends DkzDo> T aufrecht(final T dkz) {
        dkz.setAufrecht(true);
        return dkz;
    }

    /**
     * With the heading flag a " " line and the heading lead; kurzliste is not printed while
     * firmaliste has entries.
     */
    @Test
    void dkz02ShowsHeadingAndFirmalisteBeforeKurzliste() {
        final Dkz02Do firma = aufrecht(new Dkz02Do());
        firma.setFirmaliste(List.of("Muster GmbH"));
        firma.setKurzliste(List.of("Muster"));
        assertEquals(List.of(" ", TITEL + "FIRMA", FIR + "Muster GmbH"), visualisierung.dkz02Visualisieren(firma, true));

        firma.setFirmaliste(List.of());
        // With firmaliste empty and no heading, kurzliste takes its place at content indent.
        assertEquals(List.of(FIR + "Muster"), visualisierung.dkz02Visualisieren(firma, false));
    }

    /**
     * A firm with firmenLoeschung but not aufrecht gets "gelöscht" in the heading and GELOESCHT on
     * every content line; ausland "J" adds the stroke line and the foreign note ahead of the
     * names.
     */
    @Test
    void dkz02HeadingsOfDeletedFirmAndBranchAndForeignNote() {
        final Dkz02Do firma = new Dkz02Do();
        firma.setFirmenLoeschung(true);
        firma.setAusland("J");
        firma.setFirmaliste(List.of("Foreign Ltd"));
        assertEquals(List.of(" ", TITEL + "FIRMA gelöscht", GELOESCHT + VIVAConstants.AUSLD_FIRMA_STRICHE,
                GELOESCHT + "(ausländische Firma)", GELOESCHT + "Foreign Ltd"),
                visualisierung.dkz02Visualisieren(firma, true));

        final ZwDkz02Do zweig = aufrecht(new ZwDkz02Do());
        zweig.setZnrloeschvnr("1");
        // Both name lists are null here, so only the blank line and the heading remain.
        assertEquals(List.of(" ", TITEL + "ZWEIGNIEDERLASSUNG gelöscht"), visualisierung.dkz02Visualisieren(zweig, true));
    }

    /**
     * Address lines break at blanks to 38 characters: "Sehr lange Straße der Internationalen" is
     * 37, and adding " Zusammenarbeit" would give 52, so the word moves down and takes "12/3" from
     * hausnummer and stiege joined by "/".
     */
    @Test
    void dkz03BreaksFirmAddressTo38Characters() {
        final Dkz03Do adresse = aufrecht(new Dkz03Do());
        adresse.setStelleliste(List.of("z. H. Buchhaltung"));
        adresse.setStrasse("Sehr lange Straße der Internationalen Zusammenarbeit");
        adresse.setHausnummer("12");
        adresse.setStiege("3");
        adresse.setPlz("1010");
        adresse.setOrt("Wien");
        assertEquals(List.of(" ", TITEL + "ANSCHRIFT", FIR + "z. H. Buchhaltung", FIR + "Sehr lange Straße der Internationalen",
                FIR + "Zusammenarbeit 12/3", FIR + "1010 Wien"), visualisierung.dkz03Visualisieren(adresse, true));
    }

    @Test
    void dkz03IndentsPersonWithOutdatedMarkerAndSkipsDeletedBranchHeading() {
        final PerDkz03Do person = new PerDkz03Do();
        person.setOrt("Graz");
        // Not aufrecht and without heading, the single town line gets "# " after the twelve
        // blanks.
        assertEquals(List.of(" ".repeat(12) + "# Graz"), visualisierung.dkz03Visualisieren(person, false));

        final ZwDkz03Do zweig = aufrecht(new ZwDkz03Do());
        zweig.setZnrloeschvnr("1");
        zweig.setOrt("Linz");
        zweig.setHausnummer(" ");
        // The blank hausnummer is dropped rather than printed, and with no street the street line
        // vanishes, leaving only "Linz"; znrloeschvnr also removes blank line and heading.
        assertEquals(List.of(FIR + "Linz"), visualisierung.dkz03Visualisieren(zweig, true));
    }

    /**
     * The heading flag brings only the blank line here, no heading; both dates turn from yyyyMMdd
     * into dd.MM.yyyy.
     */
    @Test
    void dkz04ShowsFirmDurationAndTexts() {
        final FirDkz04Do dauer = aufrecht(new FirDkz04Do());
        dauer.setDatvom("20200115");
        dauer.setDatbis("20301231");
        dauer.setTxtbestliste(List.of("auf bestimmte Zeit"));
        assertEquals(List.of(" ", FIR + "Rechtsform besteht seit 15.01.2020, Unternehmensdauer bis 31.12.2030",
                FIR + "auf bestimmte Zeit"), visualisierung.dkz04Visualisieren(dauer, true));
    }

    @Test
    void dkz04ShowsBranchFromToOrSince() {
        final Dkz04Do dauer = aufrecht(new Dkz04Do());
        dauer.setDatvom("00000000");
        dauer.setDatbis("20301231");
        dauer.setTxtbestliste(List.of(" "));
        // "00000000" is only rearranged to "00.00.0000", not checked as a date; the blank text
        // line yields no line.
        assertEquals(List.of(FIR + "Zweigniederlassung besteht von 00.00.0000 bis 31.12.2030"),
                visualisierung.dkz04Visualisieren(dauer, false));

        dauer.setDatvom("20200115");
        dauer.setDatbis(null);
        // Without datbis the line switches from "von … bis" to "seit".
        assertEquals(List.of(FIR + "Zweigniederlassung besteht seit 15.01.2020"), visualisierung.dkz04Visualisieren(dauer, false));
    }

    /**
     * Firm subtype is headed GESCHÄFTSZWEIG, the base type TÄTIGKEIT.
     */
    @Test
    void dkz05HeadsFirmBusinessAndOtherActivity() {
        final FirDkz05Do zweig = aufrecht(new FirDkz05Do());
        zweig.setNacetextliste(List.of("Handel"));
        assertEquals(List.of(" ", TITEL + "GESCHÄFTSZWEIG", FIR + "Handel"), visualisierung.dkz05Visualisieren(zweig, true));

        final Dkz05Do taetigkeit = aufrecht(new Dkz05Do());
        taetigkeit.setNacetextliste(List.of());
        // An empty activity list still gives one content line of twelve blanks.
        assertEquals(List.of(" ", TITEL + "TÄTIGKEIT", FIR), visualisierung.dkz05Visualisieren(taetigkeit, true));
    }

    /**
     * When sitz and orttext differ, sitz ends with a comma and stays unbroken at 54 characters,
     * then "politische Gemeinde" follows.
     */
    @Test
    void dkz06ShowsSeatApartFromOrEqualToGemeinde() {
        final FirDkz06Do sitz = aufrecht(new FirDkz06Do());
        sitz.setSitz("Sankt Martin an der Raab im Burgenland bei der Grenze");
        sitz.setOrttext("Sankt Martin an der Raab");
        assertEquals(List.of(" ", TITEL + "SITZ in", FIR + "Sankt Martin an der Raab im Burgenland bei der Grenze,",
                FIR + "politische Gemeinde Sankt Martin an der Raab"), visualisierung.dkz06Visualisieren(sitz, true));

        sitz.setSitz("Wien");
        sitz.setOrttext("Wien");
        // Equal sitz and orttext collapse to one line with the dative "politischer Gemeinde".
        assertEquals(List.of(FIR + "politischer Gemeinde Wien"), visualisierung.dkz06Visualisieren(sitz, false));
    }

    @Test
    void dkz06HeadingsOfDeletedFirmBranchAndDeletedBranch() {
        final FirDkz06Do firma = new FirDkz06Do();
        firma.setFirmenLoeschung(true);
        firma.setSitz("Graz");
        // Deleted firm not aufrecht: no blank line, and both heading and sitz carry GELOESCHT.
        assertEquals(List.of(GELOESCHT + "SITZ in", GELOESCHT + "Graz"), visualisierung.dkz06Visualisieren(firma, true));

        final Dkz06Do zweig = aufrecht(new Dkz06Do());
        zweig.setZnr("2");
        zweig.setOrttext("Linz");
        // znr goes into the heading; sitz is null, so only the municipality line follows.
        assertEquals(List.of(" ", TITEL + "ZWEIGNIEDERLASSUNG 2 in", FIR + "politischer Gemeinde Linz"),
                visualisierung.dkz06Visualisieren(zweig, true));

        zweig.setZnrloeschvnr("1");
        // Once znrloeschvnr is set, the heading becomes "ORT in" at content indent with no blank
        // line.
        assertEquals(List.of(FIR + "ORT in", FIR + "politischer Gemeinde Linz"), visualisierung.dkz06Visualisieren(zweig, true));
    }

    /**
     * The first line "früher Handelsgericht Wien HRB 1234" has 35 characters, so the hgalt part
     * still fits on it (49).
     */
    @Test
    void dkz09PutsOldCourtOnItsOwnLineAbove55Characters() {
        final Dkz09Do frueher = aufrecht(new Dkz09Do());
        frueher.setHgalttext("Handelsgericht Wien");
        frueher.setHrahrb("HRB 1234");
        frueher.setHgalt("BG Innere Stadt");
        frueher.setDaterst("01.02.1990");
        assertEquals(List.of(FIR + "früher Handelsgericht Wien HRB 1234  Innere Stadt", FIR + "Ersteintragung am 01.02.1990"),
                visualisierung.dkz09Visualisieren(frueher));

        frueher.setHgalttext("Landesgericht für Zivilrechtssachen Graz");
        frueher.setDaterst(null);
        // With the longer court text the line before the hgalt part reaches 56 characters, so that
        // part moves to its own line; a null daterst prints as "  .  .".
        assertEquals(List.of(FIR + "früher Landesgericht für Zivilrechtssachen Graz HRB 1234", FIR + "Innere Stadt",
                FIR + "Ersteintragung am   .  ."), visualisierung.dkz09Visualisieren(frueher));

        frueher.setHgalttext("Handelsgericht Wien");
        frueher.setHrahrb(null);
        // A null hrahrb is left out, and the two blanks before the hgalt part remain.
        assertEquals(List.of(FIR + "früher Handelsgericht Wien  Innere Stadt", FIR + "Ersteintragung am   .  ."),
                visualisierung.dkz09Visualisieren(frueher));
    }

    /**
     * With the heading flag this block starts with an empty string, not " " as the other blocks
     * do; 19 plus 1 plus 8 characters fit within 52, so both go on one line.
     */
    @Test
    void dkz17PutsNameBesideLastSitzLineOnlyWithin52Characters() {
        final Dkz17Do registrierung = aufrecht(new Dkz17Do());
        registrierung.setAuslsitzliste(List.of("Amtsgericht München"));
        registrierung.setAuslfnliste(List.of("HRB 4711"));
        assertEquals(List.of("", TITEL + "AUSLÄNDISCHE REGISTRIERUNG", FIR + "Amtsgericht München HRB 4711"),
                visualisierung.dkz17Visualisieren(registrierung, true));

        registrierung.setAuslfnliste(List.of("Handelsregister Abteilung B Nummer 4711"));
        // 19 + 1 + 39 = 59 exceeds 52, so the auslfnliste entry gets its own line.
        assertEquals(List.of(FIR + "Amtsgericht München", FIR + "Handelsregister Abteilung B Nummer 4711"),
                visualisierung.dkz17Visualisieren(registrierung, false));

        registrierung.setAuslsitzliste(List.of("x".repeat(60)));
        registrierung.setAuslfnliste(List.of("HRB 4711"));
        // The 60-character sitz is cut into 52 and 8; 8 + 1 + 8 = 17 fits, so the name joins the
        // last piece.
        assertEquals(List.of(FIR + "x".repeat(52), FIR + "x".repeat(8) + " HRB 4711"),
                visualisierung.dkz17Visualisieren(registrierung, false));
    }

    /**
     * Without a template (null) the stored texts print indented by two blanks.
     */
    @Test
    void rtsShowsStoredTextsAndIndentsFirstLineOnlyForListedCodes() {
        final Dkz50Do rts = new Dkz50Do();
        rts.setCode("U230");
        rts.setTexteliste(List.of("erste", "zweite"));
        assertEquals(List.of("  erste", "  zweite"), visualisierung.rtsVisualisieren(rts, null));

        rts.setCode("P10");
        // Code P10 leaves the first text flush, U230 indents every line.
        assertEquals(List.of("erste", "  zweite"), visualisierung.rtsVisualisieren(rts, null));
    }

    /**
     * The title row gets the date as dd.MM.yyyy; the party row joins name and address with ", ",
     * and the rts text ends up on its own indented line.
     */
    @Test
    void rtsRendersTemplateWithOneParty() {
        final Dkz50Do rts = tatsache(partei("Anna", "Gesamtprokura"));
        rts.setDatvom("20240115");
        assertEquals(List.of("Prokura erteilt am 15.01.2024:", "  Dr. Anna Muster, Hauptstraße 1/2, 1010 Wien", "  Gesamtprokura"),
                visualisierung.rtsVisualisieren(rts, vorlage("Prokura erteilt am {DATVOM}:", "{NAME}, {ANSCHRIFT}{RTS}")));
    }

    /**
     * The rows {NAME} and {RTS} both hold party placeholders, so they form one run written for
     * Anna, then for Berta, not all names before all rts lines.
     */
    @Test
    void rtsRendersTemplateRowsOncePerParty() {
        final Dkz50Do rts = tatsache(partei("Anna", "Einzelprokura", "seit heute"), partei("Berta", "Gesamtprokura"));
        assertEquals(List.of("Prokura:", "  Dr. Anna Muster", "  Einzelprokura", "  seit heute", "  Dr. Berta Muster", "  Gesamtprokura"),
                visualisierung.rtsVisualisieren(rts, vorlage("Prokura:", "{NAME}", "{RTS}")));
    }

    /**
     * Fixed title, surname and address with door number 2, giving "Hauptstraße 1/2, 1010 Wien";
     * the varargs become the rts list in order.
     */
    private static Dkz50MultiDo partei(final String vorname, final String... rts) {
        final Dkz02Do name = new Dkz02Do();
        name.setTitel("Dr.");
        name.setVname(vorname);
        name.setZname("Muster");
        final Dkz03Do adresse = new Dkz03Do();
        adresse.setStrasse("Hauptstraße");
        adresse.setHausnummer("1");
        adresse.setTuernummer("2");
        adresse.setPlz("1010");
        adresse.setOrt("Wien");
        final Dkz50MultiDo partei = new Dkz50MultiDo();
        partei.setName(name);
        partei.setAdresse(adresse);
        partei.setRts(List.of(rts));
        return partei;
    }

    /**
     * Code P10 matches the template rows built by vorlage; the empty texteliste leaves output to
     * the template.
     */
    private static Dkz50Do tatsache(final Dkz50MultiDo... parteien) {
        final Dkz50Do rts = new Dkz50Do();
        rts.setCode("P10");
        rts.setTexteliste(List.of());
        rts.setMultis(List.of(parteien));
        return rts;
    }

    private static WertetabellenDo vorlage(final String... zeilen) {
        // Rows come in reverse order and with a row of another code, so that filter and sort count.
        final List<UrktDo> urktliste = new ArrayList<>();
        // For two rows the loop adds zeilen[1] with zlnr 2, zeilen[0] with zlnr 1, then at i = -1
        // an X1 row "fremd" with zlnr 0, which would print first if filtering failed.
        for (int i = zeilen.length - 1; i >= -1; i--) {
            final UrktDo urkt = new UrktDo();
            urkt.setCde(i < 0 ? "X1" : "P10");
            urkt.setTxt(i < 0 ? "fremd" : zeilen[i]);
            urkt.setZlnr(i + 1);
            urktliste.add(urkt);
        }
        final WertetabellenDo wertetabellen = new WertetabellenDo();
        wertetabellen.setUrktliste(urktliste);
        return wertetabellen;
    }

    @Test
    void formatDateTurnsYyyymmddAround() {
        // yyyyMMdd is turned around into dd.MM.yyyy.
        assertEquals("15.01.2024", visualisierung.formatDate("20240115"));
        // Input that is not eight characters long gives an empty string.
        assertEquals("", visualisierung.formatDate("2024"));
    }

    @Test
    void aufteilenInZeilenCutsAtFixedPositions() {
        // Cuts every three characters regardless of words; the last piece may be shorter.
        assertEquals(List.of("abc", "def", "g"), visualisierung.aufteilenInZeilen("abcdefg", 3));
        // Empty input gives one empty line, not an empty list.
        assertEquals(List.of(""), visualisierung.aufteilenInZeilen("", 3));
    }

    @Test
    void formatGeldAndPadGeldWidenForDecimals() {
        final BigDecimal ganz = new BigDecimal("1234.00");
        final BigDecimal dezimal = new BigDecimal("1234.5");
        // 1.234 fills the width of 10 with five leading dots.
        assertEquals(".....1.234", visualisierung.padGeld(visualisierung.formatGeld(ganz), 10, ganz));
        // The decimals ",50" are added beyond the width, so the five dots stay and the result has
        // 13 characters.
        assertEquals(".....1.234,50", visualisierung.padGeld(visualisierung.formatGeld(dezimal), 10, dezimal));
    }
}
