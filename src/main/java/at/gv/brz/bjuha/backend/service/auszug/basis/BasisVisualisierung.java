/*
 * Renders register entry objects into lists of fixed-layout text lines for an extract. Each dkz
 * method turns one kind of entry into optional title lines followed by content lines. Each content
 * line starts with a 12- or 14-character indent whose last characters mark the entry as current ("
 * ") or not current ("# "); deleted firms instead get a leading "#". Titles come from the resource
 * bundle passed to setTexte, so that call must come before any method builds a title from it.
 * Helper methods format dates, cut long text into fixed-width lines, and format and pad money
 * amounts in German notation.
 */
package at.gv.brz.bjuha.backend.service.auszug.basis;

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
import at.gv.brz.bjuha.fbutil.pub.NamensAdressConverter;
import at.gv.brz.bjuha.fbutil.pub.NgfUrkConverter;
import at.gv.brz.bjuha.fbutil.pub.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import static org.apache.commons.lang3.StringUtils.isBlank;
import static org.apache.commons.lang3.StringUtils.isEmpty;

@Service
public class BasisVisualisierung {
    /**
     * Marker placed in the last two indent columns for entries that are no longer current
     * (isAufrecht false). NEU is its blank counterpart and also prefixes every line after the
     * first in rtsVisualisieren.
     */
    public static final String ALT = "# ";
    public static final String NEU = "  ";
    /**
     * Indent widths with the marker included: firm-style lines use 12 characters, person addresses
     * in dkz03Visualisieren use 14.
     */
    public static final int FIR_SPACES = 12;
    public static final int PER_SPACES = 14;
    /**
     * Holds the title texts read by firTitel and dkz06Visualisieren. It stays null until setTexte
     * is called, so a lookup before that throws a NullPointerException. It is mutable state on the
     * instance, so every caller of the instance sees the last bundle that was set.
     */
    private ResourceBundle texte;

    /**
     * Lines are added in this order: an optional blank line and title, then the two-line
     * foreign-firm marker when getAusland is "J", then the firm name lines. Names come from the
     * full name list when it has entries and from the short list only otherwise; with neither list
     * filled, no name lines are added.
     */
    public List<String> dkz02Visualisieren(final Dkz02Do firDkz02Do, final boolean titel) {
        final String spaces = firSpaces(firDkz02Do);
        final List<String> out = new ArrayList<>();

        if (titel) {
            out.add(" ");

            // A branch entry with a deletion number gets the branch-deletion title. Otherwise a
            // deleted firm gets the fixed deleted text with the same nine-space indent as other
            // titles, and every other entry gets the firm title.
            if (firDkz02Do instanceof ZwDkz02Do && !isEmpty(((ZwDkz02Do) firDkz02Do).getZnrloeschvnr())) {
                out.add(firTitel("TXT_ZNL_L"));
            } else if (firDkz02Do.isFirmenLoeschung()) {
                out.add("         " + VIVAConstants.FIRMA_GELOESCHT);
            } else {
                out.add(firTitel("TXT_FIRMA"));
            }
        }

        if (Objects.equals(firDkz02Do.getAusland(), "J")) {
            out.add(spaces + VIVAConstants.AUSLD_FIRMA_STRICHE);
            out.add(spaces + VIVAConstants.AUSLD_FIRMA);
        }

        if (firDkz02Do.getFirmaliste() != null && !firDkz02Do.getFirmaliste().isEmpty()) {
            out.addAll(firDkz02Do.getFirmaliste().stream().map(s -> spaces + s).toList());
        } else if (firDkz02Do.getKurzliste() != null && !firDkz02Do.getKurzliste().isEmpty()) {
            out.addAll(firDkz02Do.getKurzliste().stream().map(s -> spaces + s).toList());
        }

        return out;
    }

    /**
     * Uses its own indent instead of firSpaces, so a firm deletion does not switch to the "#" form
     * here; persons get 14 columns and all others 12. The converter wraps the address fields to 38
     * characters, and each resulting line is indented.
     */
    public List<String> dkz03Visualisieren(final Dkz03Do dkz03DO, final boolean titel) {
        final boolean isPerson = dkz03DO instanceof PerDkz03Do;
        final int lenght = 38;
        final List<String> out = new ArrayList<>();
        final String spaces = StringUtils.leftPad(
                dkz03DO.isAufrecht() ? NEU : ALT,
                isPerson ? PER_SPACES : FIR_SPACES,
                "");

        // The title is skipped only for a branch entry that carries a deletion number.
        if (titel && (!(dkz03DO instanceof ZwDkz03Do) || isEmpty(((ZwDkz03Do) dkz03DO).getZnrloeschvnr()))) {
            out.add(" ");
            out.add(firTitel("TXT_ANSCHRIFT"));
        }

        List<String> adressliste = NamensAdressConverter.addressForVisualisierungToArray(
                dkz03DO.getStelleliste(),
                dkz03DO.getStrasse(),
                StringUtil.isGoodString(dkz03DO.getHausnummer()) ? dkz03DO.getHausnummer() : " ",
                dkz03DO.getStiege(),
                dkz03DO.getTuernummer(),
                dkz03DO.getStaat(),
                dkz03DO.getPlz(),
                dkz03DO.getOrt(),
                dkz03DO.getZustellanweisung(),
                lenght);

        out.addAll(adressliste.stream().map(s -> spaces + s).toList());
        return out;
    }

    /**
     * Builds one validity line from the from and to dates, plus optional free text lines. For a
     * firm entry with from 20200115 and to 20301231 the line reads "Rechtsform besteht seit
     * 15.01.2020, Unternehmensdauer bis 31.12.2030". A branch with the same dates gives
     * "Zweigniederlassung besteht von 15.01.2020 bis 31.12.2030", and without a to date "...
     * besteht seit 15.01.2020". With neither date the line holds only the indent, and the title
     * flag adds just a blank line.
     */
    public List<String> dkz04Visualisieren(final Dkz04Do firDkz04Do, final boolean titel) {
        final String spaces = firSpaces(firDkz04Do);
        String text = "";
        final List<String> out = new ArrayList<>();

        if (titel) {
            out.add(" ");
        }

        if (!isEmpty(firDkz04Do.getDatvom())) {

            if (firDkz04Do instanceof FirDkz04Do) {
                text += VIVAConstants.FIRMA_BESTEHT_SEIT;
            } else {
                text += VIVAConstants.ZWNL_BESTEHT;
                // Branches use "von" only when an end date follows, so the two dates read as a
                // range.
                text += !isEmpty(firDkz04Do.getDatbis()) ? VIVAConstants.ZWNL_VON : VIVAConstants.ZWNL_SEIT;
            }

            if (!firDkz04Do.getDatvom().equals("00000000")) {
                text += formatDate(firDkz04Do.getDatvom());
            } else {
                text += "00.00.0000";
            }

            // Only firm entries get the comma separator, because the branch to-text already starts
            // with a space.
            if (!isEmpty(firDkz04Do.getDatbis()) && firDkz04Do instanceof FirDkz04Do) {
                text += ", ";
            }
        }

        if (!isEmpty(firDkz04Do.getDatbis())) {
            text += firDkz04Do instanceof FirDkz04Do
                    ? VIVAConstants.FIRMA_BESTEHT_BIS
                    : VIVAConstants.ZWNL_BIS;
            text += formatDate(firDkz04Do.getDatbis());
        }

        out.add(spaces + text);

        // Free text lines are appended only when their joined content is not blank, so a list of
        // empty strings adds nothing.
        if (firDkz04Do.getTxtbestliste() != null
                && !isBlank(StringUtils.join(firDkz04Do.getTxtbestliste(), ""))) {
            out.addAll(firDkz04Do.getTxtbestliste().stream().map(s -> spaces + s).toList());
        }

        return out;
    }

    /**
     * The title separates firm entries (branch-of-business key) from all others (activity key). An
     * empty text list still yields one line holding only the indent, which keeps a line for the
     * entry in the output.
     */
    public List<String> dkz05Visualisieren(final Dkz05Do firDkz05Do, final boolean titel) {
        final String spaces = firSpaces(firDkz05Do);
        final List<String> out = new ArrayList<>();

        if (titel) {
            out.add(" ");
            out.add(this.firTitel(firDkz05Do instanceof FirDkz05Do ? "TXT_ZWEIG" : "TXT_TAETIGKEIT"));
        }

        if (firDkz05Do.getNacetextliste().isEmpty()) {
            out.add(spaces);
        } else {
            out.addAll(firDkz05Do.getNacetextliste().stream().map(s -> spaces + s).toList());
        }

        return out;
    }

    /**
     * The title depends on the entry type. For a deleted firm, the blank line is replaced by the
     * indented bundle text. A branch with a deletion number returns early with a fixed title and
     * its municipality. Other branches get "<title> <znr> in". The content combines seat and
     * municipality text and is wrapped to 64 characters.
     */
    public List<String> dkz06Visualisieren(final Dkz06Do firDkz06Do, final boolean titel) {
        final String spaces = firSpaces(firDkz06Do);
        String text = "";
        List<String> outputlist = new ArrayList<>();

        if (titel) {
            outputlist.add(" ");

            if (firDkz06Do instanceof FirDkz06Do) {
                if (firDkz06Do.isFirmenLoeschung()) {
                    outputlist.clear();
                    outputlist.add(spaces + texte.getString("TXT_SITZ"));
                } else {
                    outputlist.add(firTitel("TXT_SITZ"));
                }
            } else {
                if (!isEmpty(firDkz06Do.getZnrloeschvnr())) {
                    // The new list drops the blank line that was already added. This early return
                    // yields an unmodifiable list from Stream.toList, and the indent is applied to
                    // every line, the title included.
                    outputlist = new ArrayList<>();
                    outputlist.add(VIVAConstants.TITEL_DELZWNL_SITZ);
                    outputlist.addAll(NamensAdressConverter.stringToList(
                            VIVAConstants.POL_GEMEINDE + firDkz06Do.getOrttext(),
                            64,
                            false,
                            true));
                    return outputlist.stream().map(s -> spaces + s).toList();
                }

                outputlist.add(firTitel("TXT_ZNL_ORT") + " " + firDkz06Do.getZnr() + " in");
            }
        }

        // When seat and municipality differ the text reads "<seat>, politische Gemeinde <ort>".
        // Equal values print only the municipality form, a single value prints that value alone,
        // and neither leaves the text empty.
        if (!isEmpty(firDkz06Do.getSitz()) && !isEmpty(firDkz06Do.getOrttext())) {
            if (!firDkz06Do.getSitz().equals(firDkz06Do.getOrttext())) {
                text = firDkz06Do.getSitz() + ", "
                    + VIVAConstants.ORT + firDkz06Do.getOrttext();
            } else {
                text = VIVAConstants.POL_GEMEINDE + firDkz06Do.getOrttext();
            }
        } else if (!isEmpty(firDkz06Do.getSitz())) {
            text = firDkz06Do.getSitz();
        } else if (!isEmpty(firDkz06Do.getOrttext())) {
            text = VIVAConstants.POL_GEMEINDE + firDkz06Do.getOrttext();
        }

        outputlist.addAll(NamensAdressConverter.stringToList(
                text,
                64,
                false,
                true)
                .stream().map(s -> spaces + s)
                .toList());

        return outputlist;
    }

    /**
     * Renders earlier register data and the first-registration date, with no title. The length
     * check adds the raw sizes of all three values. For example, hgalttext 40, hrahrb 10 and hgalt
     * 8 characters give 58 > 55, so hgalt goes on its own line; at 55 or less it is appended after
     * two spaces. Text is cut into lines of 80 characters.
     */
    public List<String> dkz09Visualisieren(final Dkz09Do firDkz09Do) {
        final String spaces = firSpaces(firDkz09Do);
        final List<String> out = new ArrayList<>();

        String text = "";
        String hgaltName = firDkz09Do.getHgalt();
        final String hrahrb = firDkz09Do.getHrahrb();
        final String hgcdeName = firDkz09Do.getHgalttext();
        int lenght = 0;

        if (!isEmpty(hgaltName)) {
            lenght += hgaltName.length();
        }

        if (!isEmpty(hrahrb)) {
            lenght += hrahrb.length();
        }

        if (!isEmpty(hgcdeName)) {
            lenght += hgcdeName.length();
        }

        if (!isEmpty(hgcdeName)) {
            text += VIVAConstants.FRUEHER + hgcdeName;
            if (!isEmpty(hrahrb)) {
                text += " " + hrahrb;
            }
            if (!isEmpty(hgaltName)) {
                // The first "BG " is removed only in this branch; when hgalttext is absent, hgalt
                // is printed unchanged.
                hgaltName = hgaltName.replaceFirst("BG ", "");
                if (lenght > 55) {
                    out.addAll(aufteilenInZeilen(text, 80).stream().map(s -> spaces + s).toList());
                    out.add(spaces + hgaltName);
                } else {
                    text += "  " + hgaltName;
                    out.addAll(aufteilenInZeilen(text, 80).stream().map(s -> spaces + s).toList());
                }
            } else {
                out.addAll(aufteilenInZeilen(text, 80).stream().map(s -> spaces + s).toList());
            }
        } else if (!isEmpty(hgaltName)) {
            text += VIVAConstants.FRUEHER + hgaltName;
            if (!isEmpty(hrahrb)) {
                text += " " + hrahrb;
            }
            out.addAll(aufteilenInZeilen(text, 80).stream().map(s -> spaces + s).toList());
        }

        // The date is printed as stored, not through formatDate. When it is absent but earlier
        // data exists, a "  .  ." placeholder keeps the line.
        if (!isEmpty(firDkz09Do.getDaterst())) {
            out.add(spaces + VIVAConstants.TEXT_ERSTEINTRAG + firDkz09Do.getDaterst());
        } else if (!isEmpty(hgaltName) || !isEmpty(hgcdeName)) {
            out.add(spaces + VIVAConstants.TEXT_ERSTEINTRAG + "  .  .");
        }

        return out;
    }

    /**
     * Joins the seat and name lists with spaces and wraps the result at 52 characters. rest is the
     * length of the last wrapped seat line. If that line is full, or the name would not fit beside
     * it, the name goes on its own line; otherwise both are wrapped together. For example, a
     * 60-character seat leaves rest 8, and a 20-character name gives 28 < 52, so "seat name" (81
     * characters) becomes lines of 52 and 29. An empty seat gives rest 0 and one line holding only
     * the indent.
     */
    public List<String> dkz17Visualisieren(final Dkz17Do dkz17Do, final boolean titel) {
        final String spaces = firSpaces(dkz17Do);
        final List<String> out = new ArrayList<>();

        if (titel) {
            // Unlike the other methods, the line before the title is empty rather than a single
            // space.
            out.add("");
            out.add(firTitel("TXT_REGISTRIERUNG"));
        }

        final String auslfn = StringUtils.join(dkz17Do.getAuslfnliste(), " ");
        final String auslsitz = StringUtils.join(dkz17Do.getAuslsitzliste(), " ");
        final int rest = auslsitz.length() % 52;

        if (rest == 0 || rest + auslfn.length() >= 52) {
            out.addAll(aufteilenInZeilen(auslsitz, 52).stream().map(s -> spaces + s).toList());
            if (!isEmpty(auslfn)) {
                out.add(spaces + auslfn);
            }
        } else {
            out.addAll(aufteilenInZeilen(auslsitz + " " + auslfn, 52).stream().map(s -> spaces + s).toList());
        }

        return out;
    }

    /**
     * Uses the entry's own text lines when it has any. Otherwise NgfUrkConverter builds the lines
     * from the template rows for the entry's code, ordered by zlnr and filled with the date, the
     * sign and the data of the multi entries.
     */
    public List<String> rtsVisualisieren(Dkz50Do dkz, WertetabellenDo wertetabellenDo) {
        List<String> texteListe = new ArrayList<>();
        if (!dkz.getTexteliste().isEmpty()) {
            texteListe.addAll(dkz.getTexteliste());
        } else {
            NgfUrkConverter con = new NgfUrkConverter();
            con.setCde(dkz.getCode());
            List<UrktDo> urkt = wertetabellenDo.getUrktliste().stream()
                    .filter(urktDo -> urktDo.getCde().equals(dkz.getCode()))
                    .sorted(Comparator.comparing(UrktDo::getZlnr))
                    .toList();
            con.setVorlage(urkt.stream().map(UrktDo::getTxt).toList());
            con.setDatvom(dkz.getDatvom());
            con.setZeichen(dkz.getZeichen());

            // With exactly one multi entry, its data goes into the converter's own fields; each
            // rts line is padded to 60 characters and prefixed with a newline, so the result
            // starts with "\n". Zero or several entries each get their own converter, and their
            // rts lines are joined padded to 60 with no newlines.
            if (dkz.getMultis().size() == 1) {
                con.setAbscde(dkz.getMultis().getFirst().getAbscde());
                con.setRts(dkz.getMultis().getFirst().getRts().stream().reduce("", (a, b) -> a + "\n" + StringUtils.rightPad(b, 60)));
                con.setVorname(dkz.getMultis().getFirst().getName().getVname());
                con.setNachname(dkz.getMultis().getFirst().getName().getZname());
                con.setTitelvor(dkz.getMultis().getFirst().getName().getTitel());
                con.setTitelnach(dkz.getMultis().getFirst().getName().getTitelnach());
                con.setFirmenname(dkz.getMultis().getFirst().getName().getKurzliste());
                con.setTxtzus(dkz.getMultis().getFirst().getTxtzus());
                con.setStrasse(dkz.getMultis().getFirst().getAdresse().getStrasse());
                con.setHausnummer(dkz.getMultis().getFirst().getAdresse().getHausnummer());
                con.setStiege(dkz.getMultis().getFirst().getAdresse().getStiege());
                con.setTuernummer(dkz.getMultis().getFirst().getAdresse().getTuernummer());
                con.setStaat(dkz.getMultis().getFirst().getAdresse().getStaat());
                con.setPlz(dkz.getMultis().getFirst().getAdresse().getPlz());
                con.setOrt(dkz.getMultis().getFirst().getAdresse().getOrt());
                con.setZustellanweisung(dkz.getMultis().getFirst().getAdresse().getZustellanweisung());
            } else {
                List<NgfUrkConverter> multis = new ArrayList<>();
                for (Dkz50MultiDo multiDo : dkz.getMultis()) {
                    NgfUrkConverter multiCon = new NgfUrkConverter();
                    multiCon.setAbscde(multiDo.getAbscde());
                    multiCon.setRts(multiDo.getRts().stream().reduce("", (a, b) -> a + StringUtils.rightPad(b, 60)));
                    multiCon.setVorname(multiDo.getName().getVname());
                    multiCon.setNachname(multiDo.getName().getZname());
                    multiCon.setTitelvor(multiDo.getName().getTitel());
                    multiCon.setTitelnach(multiDo.getName().getTitelnach());
                    multiCon.setFirmenname(multiDo.getName().getKurzliste());
                    multiCon.setTxtzus(multiDo.getTxtzus());
                    multiCon.setStrasse(multiDo.getAdresse().getStrasse());
                    multiCon.setHausnummer(multiDo.getAdresse().getHausnummer());
                    multiCon.setStiege(multiDo.getAdresse().getStiege());
                    multiCon.setTuernummer(multiDo.getAdresse().getTuernummer());
                    multiCon.setStaat(multiDo.getAdresse().getStaat());
                    multiCon.setPlz(multiDo.getAdresse().getPlz());
                    multiCon.setOrt(multiDo.getAdresse().getOrt());
                    multiCon.setZustellanweisung(multiDo.getAdresse().getZustellanweisung());

                    multis.add(multiCon);
                }

                con.setMultiEintraege(multis);
            }

            texteListe.addAll(con.getZeilen());
        }

        final List<String> out = new ArrayList<>();
        if (!texteListe.isEmpty()) {
            // Only for these four codes is the first line indented like the rest; for other codes
            // it stays flush left. An empty result still produces one empty line.
            if (Arrays.asList("U230", "T0820", "T0500X", "T0500Y").contains(dkz.getCode())) {
                out.add(NEU + texteListe.getFirst());
            } else {
                out.add(texteListe.getFirst());
            }

            out.addAll(texteListe.stream().skip(1).map(s -> NEU + s).toList());
        } else {
            out.add("");
        }

        return out;
    }

    /**
     * Reorders an eight-character yyyyMMdd string by position, so "20240131" becomes "31.01.2024".
     * Any other length gives "", the digits are not checked, and null throws.
     */
    public String formatDate(final String date) {
        if (date.length() == 8) {
            return date.substring(6) + "." + date.substring(4, 6) + "." + date.substring(0, 4);
        }

        return "";
    }

    /**
     * Cuts hard every length characters and ignores word boundaries: "abcdefg" at 3 gives "abc",
     * "def", "g". "abcdef" gives "abc", "def" with no trailing empty line, and "" gives one empty
     * line. Expects a positive length.
     */
    public List<String> aufteilenInZeilen(String in, final int length) {
        final List<String> out = new ArrayList<>();

        while (in.length() > length) {
            out.add(in.substring(0, length));
            in = in.substring(length);
        }
        out.add(in);

        return out;
    }

    /**
     * Uses German grouping and decimal signs, with cents only when the amount has a non-zero
     * fraction. For example, 1234.50 gives "1.234,50", while 1200.00 strips to scale -2 and gives
     * "1.200".
     */
    public String formatGeld(final BigDecimal geld) {
        final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMANY);
        format.applyPattern(geld.stripTrailingZeros().scale() <= 0 ? "###,##0" : "###,##0.00");

        return format.format(geld);
    }

    /**
     * Left-pads with dots to pad characters, or three more when the amount has a fraction,
     * matching the ",xx" that formatGeld adds. For example, pad 10 and 1234.5 give width 13, so
     * "1.234,50" gets five leading dots.
     */
    public String padGeld(final String betragText, final int pad, final BigDecimal geld) {
        final int realPad = pad + (geld.stripTrailingZeros().scale() > 0 ? 3 : 0);
        return StringUtils.leftPad(betragText, realPad, '.');
    }

    /**
     * Deleted firms get "#" followed by eleven spaces, because commons-lang pads with spaces when
     * the pad string is empty. Other entries get ten spaces and then the two-character ALT or NEU
     * marker.
     */
    private String firSpaces(final DkzDo dkzDo) {
        if (dkzDo.isFirmenLoeschung()) {
            return StringUtils.rightPad("#", FIR_SPACES, "");
        } else {
            return StringUtils.leftPad(dkzDo.isAufrecht() ? NEU : ALT, FIR_SPACES, "");
        }
    }

    /**
     * Every title line is indented by nine spaces.
     */
    private String firTitel(final String titel) {
        return "         " + texte.getString(titel);
    }

    public void setTexte(final ResourceBundle texte) {
        this.texte = texte;
    }
}
