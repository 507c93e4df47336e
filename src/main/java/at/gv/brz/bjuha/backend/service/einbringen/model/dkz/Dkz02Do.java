/*
 * Name block: a firm's name and short-name lines, or a person's first name, surname and titles,
 * plus ausland.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz02Do extends DkzDo {
    private String ausland;
    private List<String> firmaliste;
    private List<String> kurzliste;
    private String vname;
    private String zname;
    private String titel;
    private String titelnach;
}
