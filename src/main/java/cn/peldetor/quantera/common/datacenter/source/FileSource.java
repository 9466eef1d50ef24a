package cn.peldetor.quantera.common.datacenter.source;

import cn.peldetor.quantera.common.type.data.DataMap;
import cn.peldetor.quantera.common.type.query.QueryInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileSource implements DataSource {
    @Override
    public InputStream stream(QueryInfo query) throws IOException {
        return null;
    }

    @Override
    public List<DataMap> data(QueryInfo query) throws IOException {
        return null;
    }
}
