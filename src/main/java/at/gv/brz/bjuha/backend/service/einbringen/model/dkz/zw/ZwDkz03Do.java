/*
 * Adds znrloeschvnr; when set, the tests show the address heading left out.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz.zw;

import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz03Do;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ZwDkz03Do extends Dkz03Do {
    private String znrloeschvnr;
}
