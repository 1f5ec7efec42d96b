// Stand-in for the podcast service the app's PodcastApi calls (the real one cannot be reached from here).
// A small HTTP server on the JDK's com.sun.net.httpserver that serves the API from its own data file
// (stubs/server/podcasts.tsv): top podcasts and categories, category pages, search, podcast and episode
// details, plus a plain one-colour PNG per logo and a few seconds of generated WAV audio per episode.
// API calls must carry the Basic authorization header the app sends (API_USER:API_PASSWORD).
// Start from the project root:  java stubs/server/podcastserver/PodcastServer.java 8080
// then run the app or tests with -Dpodcasts.api.url=http://127.0.0.1:8080/app/v1/
package podcastserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class PodcastServer {

    public static final String PREFIX = "/app/v1/";
    static final String AUTH = "Basic " + Base64.getEncoder()
            .encodeToString("API_USER:API_PASSWORD".getBytes(StandardCharsets.UTF_8));
    static final Color[] LOGO_COLORS = {new Color(0xE5, 0x39, 0x35), new Color(0x1E, 0x88, 0xE5),
            new Color(0x43, 0xA0, 0x47), new Color(0xFB, 0x8C, 0x00)};

    record Category(long id, String title) {}
    record Podcast(long id, List<Long> subjects, int topRank, String slug, String website, String title,
                   String description) {}
    record Episode(String id, long podcastId, LocalDate published, int seconds, String name,
                   String description) {}

    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<Long, Podcast> podcasts = new LinkedHashMap<>();
    final Map<String, Episode> episodes = new LinkedHashMap<>();
    private final HttpServer server;

    /** Reads the data file and starts serving on 127.0.0.1:port (0 picks a free port). */
    public PodcastServer(Path data, int port) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            switch (f[0]) {
                case "category" -> categories.put(Long.parseLong(f[1]), new Category(Long.parseLong(f[1]), f[2]));
                case "podcast" -> podcasts.put(Long.parseLong(f[1]), new Podcast(Long.parseLong(f[1]),
                        List.of(f[2].split(",")).stream().map(Long::parseLong).collect(Collectors.toList()),
                        Integer.parseInt(f[3]), f[4], f[5], f[6], f[7]));
                case "episode" -> episodes.put(f[1], new Episode(f[1], Long.parseLong(f[2]), LocalDate.parse(f[3]),
                        Integer.parseInt(f[4]), f[5], f[6]));
                default -> throw new IOException("unknown record: " + f[0]);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's podcasts.api.url setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/podcasts.tsv");
        System.out.println("Podcast stand-in at " + new PodcastServer(data, port).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            String[] p = path.split("/");
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX;
            if (p[0].equals("img") && p.length == 2) {
                sendPng(ex, p[1]);
                return;
            }
            if (p[0].equals("audio") && p.length == 2) {
                sendWav(ex, p[1]);
                return;
            }
            if (!AUTH.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"podcasts\"");
                send(ex, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String json = route(p, q, base);
            if (json == null) {
                send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String route(String[] p, Map<String, String> q, String base) {
        String path = String.join("/", p);
        if (path.equals("top/podcasts")) {
            return array(podcasts.values().stream().filter(x -> x.topRank > 0)
                    .sorted((a, b) -> Integer.compare(a.topRank, b.topRank)).toList(), x -> podcast(x, base, false));
        }
        if (path.equals("top/categories")) {
            return array(List.copyOf(categories.values()), c -> category(c, base, true));
        }
        if (path.equals("categories")) {
            return array(List.copyOf(categories.values()), c -> category(c, base, false));
        }
        if (p.length == 3 && p[0].equals("categories") && p[2].equals("podcasts")) {
            Category c = categories.get(parseId(p[1]));
            return c == null ? null : array(page(inCategory(c.id), q), x -> podcast(x, base, false));
        }
        if (path.equals("search")) {
            String k = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            List<Podcast> found = k.isEmpty() ? List.of() : podcasts.values().stream()
                    .filter(x -> (x.title + " " + x.description).toLowerCase(Locale.ROOT).contains(k)).toList();
            return array(page(found, q), x -> podcast(x, base, false));
        }
        if (p.length == 2 && p[0].equals("podcasts")) {
            Podcast x = podcasts.get(parseId(p[1]));
            return x == null ? null : podcast(x, base, true);
        }
        if (p.length == 3 && p[0].equals("podcasts") && p[1].equals("slug")) {
            return podcasts.values().stream().filter(x -> x.slug.equals(p[2])).findFirst()
                    .map(x -> podcast(x, base, true)).orElse(null);
        }
        if (p.length == 2 && p[0].equals("episodes")) {
            Episode e = episodes.get(p[1]);
            return e == null ? null : episode(e, base, true);
        }
        return null;
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private List<Podcast> inCategory(long id) {
        return podcasts.values().stream().filter(x -> x.subjects.contains(id)).toList();
    }

    private static <T> List<T> page(List<T> list, Map<String, String> q) {
        int offset = Math.min(Integer.parseInt(q.getOrDefault("offset", "0")), list.size());
        int limit = Integer.parseInt(q.getOrDefault("limit", String.valueOf(list.size())));
        return list.subList(offset, Math.min(list.size(), offset + limit));
    }

    private List<Episode> episodesOf(long podcastId) {
        return episodes.values().stream().filter(e -> e.podcastId == podcastId)
                .sorted((a, b) -> b.published.compareTo(a.published)).toList();
    }

    private String category(Category c, String base, boolean withPodcasts) {
        List<Podcast> list = inCategory(c.id);
        return "{\"id\":" + c.id + ",\"title\":" + str(c.title) + ",\"icon\":" + str(base + "img/logo" + c.id % 4 + ".png")
                + ",\"podcasts_count\":" + list.size()
                + (withPodcasts ? ",\"podcasts\":" + array(list, x -> podcast(x, base, false)) : "") + "}";
    }

    private String podcast(Podcast x, String base, boolean withEpisodes) {
        List<Episode> list = episodesOf(x.id);
        return "{\"id\":" + x.id + ",\"title_he\":" + str(x.title) + ",\"description\":" + str(x.description)
                + ",\"logo_url\":" + str(base + "img/logo" + x.id % 4 + ".png")
                + ",\"subjects\":" + x.subjects + ",\"episodes_count\":" + list.size()
                + ",\"last_modified_episode\":" + (list.isEmpty() ? 0 : seconds(list.get(0).published))
                + ",\"slug\":" + str(x.slug) + ",\"website_url\":" + str(x.website)
                + (withEpisodes ? ",\"episodes\":" + array(list, e -> episode(e, base, false)) : "") + "}";
    }

    private String episode(Episode e, String base, boolean withPodcast) {
        int s = e.seconds;
        String duration = s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format("%d:%02d", s / 60, s % 60);
        return "{\"id\":" + str(e.id) + ",\"name\":" + str(e.name) + ",\"description\":" + str(e.description)
                + ",\"duration\":" + str(duration) + ",\"file_url\":" + str(base + "audio/" + e.id + ".wav")
                + ",\"durationInSeconds\":" + s + ",\"published_at\":" + str(e.published.toString())
                + ",\"publish_date_ts\":" + seconds(e.published)
                + (withPodcast ? ",\"podcast\":" + podcast(podcasts.get(e.podcastId), base, false) : "") + "}";
    }

    private static long seconds(LocalDate d) {
        return d.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
    }

    private static <T> String array(List<T> items, java.util.function.Function<T, String> json) {
        return items.stream().map(json).collect(Collectors.joining(",", "[", "]"));
    }

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** img/logoN.png: a 64x64 square of one colour. */
    private void sendPng(HttpExchange ex, String name) throws IOException {
        if (!name.matches("logo[0-3]\\.png")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = LOGO_COLORS[name.charAt(4) - '0'].getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    /** audio/<episode id>.wav: three seconds of a tone, 8 kHz 16-bit mono, pitch by episode. */
    private void sendWav(HttpExchange ex, String name) throws IOException {
        Episode e = name.endsWith(".wav") ? episodes.get(name.substring(0, name.length() - 4)) : null;
        if (e == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        int rate = 8000, samples = rate * 3;
        double hz = 220 + Math.floorMod(e.id.hashCode(), 12) * 40;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        }
        send(ex, 200, "audio/wav", b.array());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
