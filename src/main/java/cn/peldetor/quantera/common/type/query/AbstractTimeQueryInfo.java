/*
 * Adds a start and end time to the base query; they may be null, and subclasses check them and
 * their order in isValid.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.type.data.BusinessType;

import java.time.LocalDateTime;

public abstract class AbstractTimeQueryInfo extends AbstractQueryInfo {
    public final LocalDateTime start, end;

    public AbstractTimeQueryInfo(BusinessType business, LocalDateTime start, LocalDateTime end) {
        super(business);
        this.start = start;
        this.end = end;
    }

}
