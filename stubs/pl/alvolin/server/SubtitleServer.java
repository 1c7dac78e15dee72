/*
 * Stand-in for the subtitle and movie-info server, which cannot be reached from here. It answers
 * the two calls of MovieService and SubtitlesService from a catalogue folder on disk:
 *
 *   catalogue/FILE_ID/movie.properties  UTF-8 key=value: id (defaults to FILE_ID), title, year,
 *                                       country, genre, rating and votes (whole numbers; the app
 *                                       shows rating / votes), direction, screenplay,
 *                                       cinematography, music, season, episode and the links
 *                                       imdb_com, filmweb_pl, fdb_pl, stopklatka_pl, onet_pl, wp_pl
 *   catalogue/FILE_ID/cover.jpg         optional cover, sent as Base64
 *   catalogue/FILE_ID/PL.srt            subtitles named LANGUAGE.format, the language upper-cased
 *                                       and the format lower-cased (PL.srt, EN.microdvd, PL.mpl2);
 *                                       one that cannot be read (a folder) answers 500
 *
 * Run: java pl.alvolin.server.SubtitleServer PORT CATALOGUE, then point the app at it with
 * -Dalvolin.api.url=http://127.0.0.1:PORT/
 */
package pl.alvolin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

public class SubtitleServer {
    private static final String[] MOVIE_FIELDS = {"title", "year", "rating", "votes", "direction",
            "screenplay", "cinematography", "music", "season", "episode"};
    private static final String[] LINKS = {"imdb_com", "filmweb_pl", "fdb_pl", "stopklatka_pl", "onet_pl", "wp_pl"};

    private final File folder;
    private HttpServer server;

    public SubtitleServer(File folder) {
        this.folder = folder;
    }

    /**
     * Listens on the loopback address; port 0 picks a free port. Returns the bound port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/api-napiprojekt3.php", this::movie);
        server.createContext("/napisy/", this::subtitles);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new SubtitleServer(new File(args[1])).start(Integer.parseInt(args[0]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + port + "/");
    }

    /**
     * POST with form fields mode, downloaded_cover_id, cover_big, client and clientver: the movie
     * of that file id, or status "failed" when the catalogue has none.
     */
    private void movie(HttpExchange exchange) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        String id = parse(reader.lines().collect(Collectors.joining())).get("downloaded_cover_id");
        File dir = entry(id);
        File info = dir == null ? null : new File(dir, "movie.properties");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><movie>");
        if (info == null || !info.isFile()) {
            xml.append("<status>failed</status>");
        } else {
            Properties movie = new Properties();
            try (Reader in = Files.newBufferedReader(info.toPath(), StandardCharsets.UTF_8)) {
                movie.load(in);
            }
            xml.append("<status>success</status>");
            element(xml, "id", escape(movie.getProperty("id", id)));
            for (String field : MOVIE_FIELDS) {
                element(xml, field, escape(movie.getProperty(field)));
            }
            for (String field : new String[]{"country", "genre"}) {
                String value = escape(movie.getProperty(field));
                element(xml, field, value == null ? null : "<pl>" + value + "</pl>");
            }
            StringBuilder links = new StringBuilder();
            for (String link : LINKS) {
                element(links, link, escape(movie.getProperty(link)));
            }
            element(xml, "direct_links", links.length() == 0 ? null : links.toString());
            File cover = new File(dir, "cover.jpg");
            if (cover.isFile()) {
                element(xml, "cover", Base64.getEncoder().encodeToString(Files.readAllBytes(cover.toPath())));
            }
        }
        send(exchange, 200, xml.append("</movie></result>").toString().getBytes(StandardCharsets.UTF_8), "text/xml; charset=UTF-8");
    }

    /**
     * GET napisy/{id}/?sublng=..&subfrmt=..: the stored subtitle text, 404 when there is none, or
     * 500 when the entry cannot be read (such as a folder in place of the file).
     */
    private void subtitles(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        File dir = entry(path.length == 3 ? path[2] : null);
        File file = dir == null ? null : new File(dir, query.getOrDefault("sublng", "").toUpperCase()
                + "." + query.getOrDefault("subfrmt", "").toLowerCase());
        if (file == null || !file.exists()) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        byte[] text;
        try {
            text = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            send(exchange, 500, new byte[0], "text/plain");
            return;
        }
        send(exchange, 200, text, "text/plain; charset=UTF-8");
    }

    /**
     * The catalogue folder of a file id; null for a name that could leave the catalogue.
     */
    private File entry(String id) {
        return id != null && id.matches("[\\w-]+") ? new File(folder, id) : null;
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                values.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        return values;
    }

    private static String escape(String value) {
        return value == null ? null : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Appends the element with the given content, or nothing when the content is null.
     */
    private static StringBuilder element(StringBuilder xml, String name, String content) {
        return content == null ? xml : xml.append('<').append(name).append('>').append(content).append("</").append(name).append('>');
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
