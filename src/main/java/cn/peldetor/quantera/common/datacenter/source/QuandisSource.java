/*
 * Fetches data from a Quandis HTTP or HTTPS server by appending a query's GET string to a base
 * URL, and parses the reply as a pipe-separated table of named columns. The static parser is
 * shared with FileSource. contract() reads the instrument list as comma-separated lines through
 * DataCenter, using the default instance def. Status, content-type, blank and end-of-transfer
 * lines are dropped wherever they appear, so the first remaining line becomes the header.
 */
package cn.peldetor.quantera.common.datacenter.source;

import cn.peldetor.quantera.common.datacenter.DataCenter;
import cn.peldetor.quantera.common.type.data.BusinessType;
import cn.peldetor.quantera.common.type.data.ContractInfo;
import cn.peldetor.quantera.common.type.data.DataMap;
import cn.peldetor.quantera.common.type.data.ExchangeType;
import cn.peldetor.quantera.common.type.query.InstrumentQuery;
import cn.peldetor.quantera.common.type.query.QueryInfo;
import cn.peldetor.quantera.common.util.BasicUtil;
import cn.peldetor.quantera.common.util.SslUtils;

import com.google.common.collect.ImmutableSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class QuandisSource implements DataSource {
    public static final String INTRA = "https://192.168.3.19:50005/v2/quandis/?";
    public static final String OUTRA = "https://203.0.113.10:50005/v2/quandis/?";
    /** 系统属性 quandis.url 指定服务器地址，未设置时为 INTRA */
    public static QuandisSource def = new QuandisSource(System.getProperty("quandis.url", INTRA));

    private final String host;
    private final int port;
    private final URI base; //例如 http://host:port/

    /**
     * Each line is compared whole, and an exact match is skipped before the header/data counter
     * advances, so these lines never shift which line becomes the header.
     */
    public final static ImmutableSet<String> IGNORE_STRING = ImmutableSet.of(
            "HTTP/1.1 200 OK",
            "Content-Type: text/plain; charset=UTF-8",
            "",
            "End of Transfer");

    public QuandisSource(String host, int port, boolean isHttps) {
        this.host = host;
        this.port = port;
        String protocol = isHttps ? "https" : "http";
        // The trailing /? lets query.toGet() be appended directly as the query string.
        base = URI.create(protocol + "://" + this.host + ":" + this.port + "/?");
    }

    public QuandisSource(String baseUrl) {
        base = URI.create(baseUrl);
        this.host = base.getHost();
        // URI.getPort returns -1 when the URL has no explicit port.
        this.port = base.getPort();
    }

    /**
     * 返回Stream
     *
     * @param query
     * @return
     * @throws IOException
     */
    @Override
    public InputStream stream(QueryInfo query) throws IOException {
        //组装URL
        URL url = new URL(base.toString() + query.toGet());

        if ("https".equalsIgnoreCase(url.getProtocol())) {
            SslUtils.ignoreSsl();
        }
        URLConnection conn = url.openConnection();
        conn.setConnectTimeout(Integer.MAX_VALUE);
        conn.setReadTimeout(Integer.MAX_VALUE);
        return conn.getInputStream();
    }

    @Override
    public List<DataMap> data(QueryInfo query) throws IOException {
        return data(stream(query));
    }

    /** 读取 | 分隔的表：第一行为字段名，之后每行一条数据，IGNORE_STRING 中的行跳过（FileSource 共用） */
    public static List<DataMap> data(InputStream stream) throws IOException {
        // Counts only lines that survive the filter; 0 marks the header.
        int index = 0;
        int itemIndex = 0;
        List<DataMap> datas = new ArrayList<>();
        // Try-with-resources closes the reader and with it the source stream, so callers must not
        // reuse the stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line = "";
            String[] itemsSave = null;
            while ((line = reader.readLine()) != null) {
                if (IGNORE_STRING.contains(line)) {
                    continue;
                }
                if (index == 0) {
                    // Split without a limit, so trailing empty field names are dropped.
                    itemsSave = line.split("\\|"); //第一条为字段名
                } else if ((index != 0) && itemsSave != null) {
                    String[] items = line.split("\\|", -1); //第2条之后为数据分组，保留末尾的空字段
                    itemIndex = 0;
                    Map<String, String> map = new HashMap<>();
                    // Values pair with names by position. Header a|b|c and row 1|| give a=1 with b
                    // and c empty. Extra row values are ignored, rows are expected to have at
                    // least as many fields as the header, and a repeated name keeps its last
                    // column.
                    for (String stringItem : itemsSave) {
                        map.put(stringItem, items[itemIndex]);
                        itemIndex++;
                    }
                    datas.add(new DataMap(map));
                }
                index++;
            }
        }
        return datas;
    }

    public static List<ContractInfo> contract() {
        InstrumentQuery query = new InstrumentQuery(BusinessType.INSTRUMENT, "ALLMKT", "ALLMKT");
        // Each streamed line is one contract, with comma-separated fields in fixed positions 0 to
        // 12.
        return DataCenter.create(def).stream(query).map(s -> {
            String[] fields = s.split(",");
            ContractInfo record = new ContractInfo();
            // The first field must equal an ExchangeType constant name, otherwise valueOf throws
            // IllegalArgumentException.
            record.exchangeType = ExchangeType.valueOf(fields[0]);
            //fields[1] 为 symbol
            record.instrumentName = fields[1];
            //fields[2] 为 productID
            record.productID = fields[2];
            record.marginRatio = BasicUtil.parseDouble(fields[3]);
            record.priceTick = BasicUtil.parseDouble(fields[4]);
            record.volumeMultiple = BasicUtil.parseInt(fields[5]);
            record.openRatioByMoney = BasicUtil.parseDouble(fields[6]);
            record.openRatioByVolume = BasicUtil.parseDouble(fields[7]);
            record.closeTodayRatioByMoney = BasicUtil.parseDouble(fields[8]);
            record.closeTodayRatioByVolume = BasicUtil.parseDouble(fields[9]);
            record.closeRatioByMoney = BasicUtil.parseDouble(fields[10]);
            record.closeRatioByVolume = BasicUtil.parseDouble(fields[11]);
            record.minMoney = BasicUtil.parseDouble(fields[12]);

            return record;
        }).collect(Collectors.toList());
    }

}
