/*
 * Fields for the "früher" and "Ersteintragung am" lines, per the tests.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz09Do extends DkzDo {
    private String hgalt;
    private String hrahrb;
    private String hgalttext;
    private String daterst;
}
