/*
 * Subtype whose activity block is headed GESCHÄFTSZWEIG instead of TÄTIGKEIT.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir;

import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz05Do;

public class FirDkz05Do extends Dkz05Do {
}
