/*
 * auslsitzliste lines print first, auslfnliste after, joined when short enough.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz17Do extends DkzDo {
    private List<String> auslfnliste;
    private List<String> auslsitzliste;
}
