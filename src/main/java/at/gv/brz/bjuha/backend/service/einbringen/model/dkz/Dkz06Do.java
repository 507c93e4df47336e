/*
 * Seat block: sitz, orttext, znr and znrloeschvnr, which together choose heading and lines.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz06Do extends DkzDo {
    private String sitz;
    private String orttext;
    private String znr;
    private String znrloeschvnr;
}
