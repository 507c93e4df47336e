/*
 * Subtype used for a firm's seat, headed "SITZ in" in the tests.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir;

import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz06Do;

public class FirDkz06Do extends Dkz06Do {
}
