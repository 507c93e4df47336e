/*
 * One template row: code cde, text txt with placeholders, zlnr giving order.
 */
package at.gv.brz.bjuha.backend.service.einbringen.model.wertetabellen;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UrktDo {
    private String cde;
    private String txt;
    private Integer zlnr;
}
