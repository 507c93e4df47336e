/*
 * Stand-in for NamensAdressConverter of the maker's utility library at.gv.brz.bjuha.fbutil.pub,
 * which no registry serves. Only the members this project calls.
 */
package at.gv.brz.bjuha.fbutil.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.text.WordUtils;

public final class NamensAdressConverter {
    private NamensAdressConverter() {

    }

    /**
     * Breaks the text into lines of at most laenge characters: at blanks when wortweise (a longer
     * word is cut), else at fixed positions. A blank text gives one empty line only if leerzeile.
     */
    public static List<String> stringToList(final String text, final int laenge, final boolean leerzeile,
            final boolean wortweise) {
        if (!StringUtil.isGoodString(text)) {
            return leerzeile ? List.of("") : List.of();
        }

        return List.of(wortweise
                ? WordUtils.wrap(text, laenge, "\n", true).split("\n")
                : text.split("(?<=\\G.{" + laenge + "})"));
    }

    /**
     * Lines: each Stelle, "strasse hausnummer/stiege/tuernummer", "plz ort", staat and
     * zustellanweisung, blank parts left out, each broken at blanks to laenge.
     */
    public static List<String> addressForVisualisierungToArray(final List<String> stelleliste, final String strasse,
            final String hausnummer, final String stiege, final String tuernummer, final String staat,
            final String plz, final String ort, final String zustellanweisung, final int laenge) {
        final List<String> zeilen = new ArrayList<>(stelleliste == null ? List.of() : stelleliste);
        zeilen.add(verbinden(" ", strasse, verbinden("/", hausnummer, stiege, tuernummer)));
        zeilen.add(verbinden(" ", plz, ort));
        zeilen.add(staat);
        zeilen.add(zustellanweisung);

        return zeilen.stream().flatMap(zeile -> stringToList(zeile, laenge, false, true).stream()).toList();
    }

    private static String verbinden(final String trenner, final String... teile) {
        return Stream.of(teile).filter(StringUtil::isGoodString).collect(Collectors.joining(trenner));
    }
}
