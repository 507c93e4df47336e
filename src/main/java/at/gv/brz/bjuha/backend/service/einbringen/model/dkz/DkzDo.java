/*
 * Base flags; tests show firmenLoeschung brings "gelöscht" headings and "#" markers.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DkzDo {
    private boolean firmenLoeschung;
    private boolean aufrecht;
}
