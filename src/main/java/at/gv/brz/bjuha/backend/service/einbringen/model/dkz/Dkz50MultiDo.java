/*
 * One party of a legal fact: name and address blocks, rts lines, abscde and txtzus.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz50MultiDo {
    private String abscde;
    private String txtzus;
    private List<String> rts;
    private Dkz02Do name;
    private Dkz03Do adresse;
}
