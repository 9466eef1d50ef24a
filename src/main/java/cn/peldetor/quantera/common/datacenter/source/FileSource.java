/*
 * Serves queries from local files: each query names a file under a fixed folder, and its contents
 * are parsed with the same pipe-separated table reader QuandisSource uses for server replies.
 */
package cn.peldetor.quantera.common.datacenter.source;

import cn.peldetor.quantera.common.type.data.DataMap;
import cn.peldetor.quantera.common.type.query.QueryInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class FileSource implements DataSource {
    private final Path folder; //存放数据文件的目录

    public FileSource(String folder) {
        this.folder = Paths.get(folder);
    }

    /** 打开目录下的 query.toFile() 文件 */
    @Override
    public InputStream stream(QueryInfo query) throws IOException {
        return Files.newInputStream(folder.resolve(query.toFile()));
    }

    @Override
    public List<DataMap> data(QueryInfo query) throws IOException {
        // The shared parser closes the stream once it has read it.
        return QuandisSource.data(stream(query));
    }
}
