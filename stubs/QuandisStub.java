/*
 * Stand-in for the Quandis market-data server, which cannot be had here: a small HTTPS server on
 * 127.0.0.1 that answers the client's GET requests from the made-up data files in stubs/quandis/.
 * It is not the real server. Run it from the repository's top folder with the JDK alone:
 *
 *     java stubs/QuandisStub.java [port]        (port 50005 by default)
 *
 * and point the client at it with -Dquandis.url='https://127.0.0.1:50005/v2/quandis/?'.
 *
 * The answer's file is BUSINESSTYPE, then the first present of TIMEFRAME, DATATYPE, TABLENAME and
 * TABLE, then SECUCODE unless absent or ALLMKT, joined by '_', with '.csv' (no such file: an empty
 * answer). Rows whose first field lies outside STARTTIME..ENDTIME are dropped; a pipe table (first
 * line holds '|') keeps its line of field names, only the COLS columns and the rows that match
 * WHERE NAME=VALUE or NAME='VALUE'.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QuandisStub {
    private static final Path DATA = Path.of("stubs", "quandis");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 50005;
        start(port);
        System.out.println("Quandis stand-in on https://127.0.0.1:" + port + "/v2/quandis/?");
    }

    public static HttpsServer start(int port) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
        server.createContext("/", QuandisStub::answer);
        server.start();
        return server;
    }

    /** A key made at start by the JDK's keytool into a temporary keystore. */
    private static SSLContext selfSigned() throws Exception {
        Path dir = Files.createTempDirectory("quandis-stub");
        Path store = dir.resolve("stub.p12");
        String pass = UUID.randomUUID().toString();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=127.0.0.1", "-storetype", "PKCS12", "-keystore", store.toString(),
                "-storepass", pass, "-keypass", pass).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, pass.toCharArray());
        }
        Files.delete(store);
        Files.delete(dir);
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, pass.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        byte[] body = String.join("\n", lines(params)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<String> lines(Map<String, String> params) throws IOException {
        StringBuilder name = new StringBuilder(String.valueOf(params.get("BUSINESSTYPE")));
        for (String key : new String[]{"TIMEFRAME", "DATATYPE", "TABLENAME", "TABLE"}) {
            if (params.containsKey(key)) {
                name.append('_').append(params.get(key));
                break;
            }
        }
        String code = params.get("SECUCODE");
        if (code != null && !code.equals("ALLMKT")) {
            name.append('_').append(code);
        }
        Path file = DATA.resolve(name + ".csv");
        List<String> result = new ArrayList<>();
        if (!Files.isRegularFile(file)) {
            return result;
        }
        List<String> rows = new ArrayList<>(Files.readAllLines(file, StandardCharsets.UTF_8));
        rows.removeIf(String::isEmpty);
        boolean pipe = !rows.isEmpty() && rows.get(0).contains("|");
        List<String> fields = pipe ? Arrays.asList(rows.remove(0).split("\\|")) : List.of();
        String start = params.get("STARTTIME"), end = params.get("ENDTIME");
        boolean ranged = start != null && end != null && !start.equals("NULL") && !end.equals("NULL");
        String where = params.get("WHERE");
        String cols = params.get("COLS");
        List<Integer> kept = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            if (cols == null || cols.equals("null") || Arrays.asList(cols.split(",")).contains(fields.get(i))) {
                kept.add(i);
            }
        }
        if (pipe) {
            result.add(join(fields.toArray(new String[0]), kept));
        }
        for (String row : rows) {
            String[] values = row.split(pipe ? "\\|" : ",", -1);
            if (ranged && (stamp(values[0]).compareTo(stamp(start)) < 0 || stamp(values[0]).compareTo(stamp(end)) > 0)) {
                continue;
            }
            if (pipe && where != null && !matches(where, fields, values)) {
                continue;
            }
            result.add(pipe ? join(values, kept) : row);
        }
        return result;
    }

    /** The first 14 digits of a time, shorter ones padded with zeros. */
    private static String stamp(String time) {
        return (time.replaceAll("\\D", "") + "00000000000000").substring(0, 14);
    }

    private static boolean matches(String where, List<String> fields, String[] values) {
        int eq = where.indexOf('=');
        int column = fields.indexOf(where.substring(0, eq).trim());
        String value = where.substring(eq + 1).trim().replaceAll("^'(.*)'$", "$1");
        return column >= 0 && column < values.length && values[column].equals(value);
    }

    private static String join(String[] values, List<Integer> kept) {
        List<String> out = new ArrayList<>();
        for (int i : kept) {
            out.add(i < values.length ? values[i] : "");
        }
        return String.join("|", out);
    }
}
