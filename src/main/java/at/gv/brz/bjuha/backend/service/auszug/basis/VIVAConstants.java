/*
 * Holds the fixed German text fragments that BasisVisualisierung joins into extract lines; the
 * class only carries constants and cannot be instantiated.
 */
package at.gv.brz.bjuha.backend.service.auszug.basis;

public final class VIVAConstants {
    public static final String AUSLD_FIRMA_STRICHE = "--------------------------------------";
    public static final String AUSLD_FIRMA = "(ausländische Firma)";
    public static final String FIRMA_GELOESCHT = "FIRMA gelöscht";
    public static final String FIRMA_BESTEHT_SEIT = "Rechtsform besteht seit ";
    public static final String FIRMA_BESTEHT_BIS = "Unternehmensdauer bis ";
    public static final String TITEL_DELZWNL_SITZ = "ORT in";
    /**
     * ORT follows a differing seat after a comma, while POL_GEMEINDE stands alone; the two differ
     * only in their grammatical ending.
     */
    public static final String ORT = "politische Gemeinde ";
    public static final String POL_GEMEINDE = "politischer Gemeinde ";
    public static final String TEXT_ERSTEINTRAG = "Ersteintragung am ";
    public static final String FRUEHER = "früher ";
    public static final String ZWNL_BESTEHT = "Zweigniederlassung besteht";
    /**
     * The branch fragments carry their own surrounding spaces, so a date can be appended directly.
     */
    public static final String ZWNL_VON = " von ";
    public static final String ZWNL_BIS = " bis ";
    public static final String ZWNL_SEIT = " seit ";

    private VIVAConstants() {

    }
}
