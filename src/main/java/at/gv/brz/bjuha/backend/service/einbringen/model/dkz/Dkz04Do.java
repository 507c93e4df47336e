/*
 * Duration block: start and end dates as yyyyMMdd strings plus extra text lines.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.dkz;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dkz04Do extends DkzDo {
    private String datvom;
    private String datbis;
    private List<String> txtbestliste;
}
