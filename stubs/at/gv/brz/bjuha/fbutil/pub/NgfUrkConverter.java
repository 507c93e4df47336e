/*
 * Stand-in for NgfUrkConverter of the maker's utility library at.gv.brz.bjuha.fbutil.pub, which
 * no registry serves. Only the members this project calls.
 */
package at.gv.brz.bjuha.fbutil.pub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Setter;

/**
 * Fills the template rows (vorlage) of one legal fact. {CDE}, {ZEICHEN} and {DATVOM} belong to
 * the fact; a run of rows holding a party placeholder is written once per party, which are the
 * multiEintraege when set, else this converter itself.
 */
@Setter
public class NgfUrkConverter {
    private static final int BREITE = 60;
    private static final Pattern PARTEI = Pattern.compile("\\{(NAME|ANSCHRIFT|ABSCDE|TXTZUS|RTS)}");

    private String cde;
    private List<String> vorlage;
    private String datvom;
    private String zeichen;
    private String abscde;
    private String rts;
    private String vorname;
    private String nachname;
    private String titelvor;
    private String titelnach;
    private List<String> firmenname;
    private String txtzus;
    private String strasse;
    private String hausnummer;
    private String stiege;
    private String tuernummer;
    private String staat;
    private String plz;
    private String ort;
    private String zustellanweisung;
    private List<NgfUrkConverter> multiEintraege;

    /**
     * The filled rows, split at line breaks and cut into pieces of 60 characters, trailing blanks
     * removed.
     */
    public List<String> getZeilen() {
        final List<NgfUrkConverter> parteien = multiEintraege != null ? multiEintraege : List.of(this);
        final List<String> zeilen = new ArrayList<>();
        int beginn = 0;

        while (beginn < vorlage.size()) {
            int ende = beginn;
            while (ende < vorlage.size() && PARTEI.matcher(vorlage.get(ende)).find()) {
                ende++;
            }

            if (ende == beginn) {
                zeilen.add(fuellen(vorlage.get(beginn++), this));
            } else {
                for (final NgfUrkConverter partei : parteien) {
                    vorlage.subList(beginn, ende).forEach(zeile -> zeilen.add(fuellen(zeile, partei)));
                }
                beginn = ende;
            }
        }

        return zeilen.stream()
                .flatMap(zeile -> Arrays.stream(zeile.split("\n")))
                .flatMap(zeile -> NamensAdressConverter.stringToList(zeile, BREITE, true, false).stream())
                .map(String::stripTrailing)
                .toList();
    }

    private String fuellen(final String zeile, final NgfUrkConverter partei) {
        return zeile.replace("{CDE}", Objects.toString(cde, ""))
                .replace("{ZEICHEN}", Objects.toString(zeichen, ""))
                .replace("{DATVOM}", datvom != null && datvom.matches("\\d{8}")
                        ? datvom.substring(6) + "." + datvom.substring(4, 6) + "." + datvom.substring(0, 4)
                        : Objects.toString(datvom, ""))
                .replace("{NAME}", partei.name())
                .replace("{ANSCHRIFT}", String.join(", ", NamensAdressConverter.addressForVisualisierungToArray(
                        null, partei.strasse, partei.hausnummer, partei.stiege, partei.tuernummer, partei.staat,
                        partei.plz, partei.ort, partei.zustellanweisung, BREITE)))
                .replace("{ABSCDE}", Objects.toString(partei.abscde, ""))
                .replace("{TXTZUS}", Objects.toString(partei.txtzus, ""))
                .replace("{RTS}", Objects.toString(partei.rts, ""));
    }

    private String name() {
        if (!StringUtil.isGoodString(nachname)) {
            return firmenname == null ? "" : String.join(" ", firmenname);
        }

        return Stream.of(titelvor, vorname, nachname, titelnach)
                .filter(StringUtil::isGoodString)
                .collect(Collectors.joining(" "));
    }
}
