/*
 * Adds znrloeschvnr; when set, the tests show the heading "ZWEIGNIEDERLASSUNG gelöscht".
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz.zw;

import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz02Do;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ZwDkz02Do extends Dkz02Do {
    private String znrloeschvnr;
}
