/*
 * One legal fact: code selects template rows, datvom fills {DATVOM}, multis hold the parties.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz50Do {
    private String code;
    private String datvom;
    private String zeichen;
    private List<String> texteliste;
    private List<Dkz50MultiDo> multis;
}
