/*
 * Holds the template rows that rtsVisualisieren filters by code and orders by zlnr.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model;

import at.gv.brz.bjuha.backend.service.einbringen.model.wertetabellen.UrktDo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WertetabellenDo {
    private List<UrktDo> urktliste;
}
