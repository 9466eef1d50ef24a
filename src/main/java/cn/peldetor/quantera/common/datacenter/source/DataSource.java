/*
 * Contract for a data source: a query can be read as a raw byte stream or parsed into a list of
 * DataMap rows.
 */
package cn.peldetor.quantera.common.datacenter.source;

import cn.peldetor.quantera.common.type.data.DataMap;
import cn.peldetor.quantera.common.type.query.QueryInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface DataSource {
    InputStream stream(QueryInfo query) throws IOException;

    List<DataMap> data(QueryInfo query) throws IOException;
}
