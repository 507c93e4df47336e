/*
 * Address block; the tests show Stelle lines first, then lines such as "Zusammenarbeit 12/3" and
 * "1010 Wien", joined from these fields.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz03Do extends DkzDo {
    private List<String> stelleliste;
    private String strasse;
    private String hausnummer;
    private String stiege;
    private String tuernummer;
    private String staat;
    private String plz;
    private String ort;
    private String zustellanweisung;
}
