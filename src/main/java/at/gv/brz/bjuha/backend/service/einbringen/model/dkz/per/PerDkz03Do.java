/*
 * Subtype whose lines get a "# " prefix when not aufrecht, per the tests.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz.per;

import at.gv.brz.bjuha.backend.service.einbringen.model.dkz.Dkz03Do;

public class PerDkz03Do extends Dkz03Do {
}
