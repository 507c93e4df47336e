/*
 * Subtype whose duration line reads "Rechtsform" rather than "Zweigniederlassung", per the tests.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz.fir;

import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz04Do;

public class FirDkz04Do extends Dkz04Do {
}
