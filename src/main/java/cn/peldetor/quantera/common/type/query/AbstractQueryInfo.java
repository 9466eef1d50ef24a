/*
 * Base of the query types, holding the business type that the subclasses' query strings include.
 */
package cn.peldetor.quantera.common.type.query;

import cn.peldetor.quantera.common.type.data.BusinessType;

public abstract class AbstractQueryInfo {
    public final BusinessType business;

    public AbstractQueryInfo(BusinessType business) {
        this.business = business;
    }
}
