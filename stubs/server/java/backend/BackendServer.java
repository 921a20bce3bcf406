// Stand-in for the app's backend, written for tests and runs here (not part of the app). The app reaches it
// as an HTTP proxy, so requests come with absolute targets (http://api.example/api/v420/...); only the path counts.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.Executors;

public class BackendServer {

    static final String PREFIX = "/api/v420/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static volatile BackendServer current;

    /** An answer other than success: code and msg go into the envelope (code -100: not logged in). */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;
        Fail(int code, String msg) { this(code, msg, null); }
        Fail(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    interface Handler { Object handle(Req q); }

    /** One request: business parameters (sign_* removed), uploaded files, the token's user. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, State.Upload> files = new HashMap<>();
        State.User u;
        String msg = "ok";

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        String need(String k, String failMsg) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail(0, failMsg);
            return v;
        }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        boolean paged() { return p.containsKey("page"); }
    }

    final State st;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private BackendServer(int port, State st) throws IOException {
        this.st = st;
        UserApi.register(this);
        TaskApi.register(this);
        ForumApi.register(this);
        MoneyApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
    }

    /** Endpoint that needs the token's user (else code -100). */
    void on(String path, Handler h) { routes.put(path, h); }

    /** Endpoint open before login. */
    void pub(String path, Handler h) { routes.put(path, h); open.add(path); }

    /** A list answer (ResultListBean): one page of rows when the caller sent page/page_size, else all of them. */
    static Map<String, Object> list(Req q, List<?> rows, Object... extras) {
        List<?> out = rows;
        boolean more = false;
        if (q.paged()) {
            int size = Math.max(1, q.i("page_size", 10)), from = Math.max(0, q.i("page", 1) - 1) * size;
            out = new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
            more = from + size < rows.size();
        }
        Map<String, Object> r = State.m("list", out, "page", State.m("hasMore", more, "total", rows.size()));
        for (int i = 0; i < extras.length; i += 2) r.put((String) extras[i], extras[i + 1]);
        return r;
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts the stand-in on the port (0 = any free port), with data from system property backend.data. */
    public static BackendServer start(int port) {
        try {
            String file = System.getProperty("backend.data", "stubs/server/data.json");
            State st = new State(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), GSON);
            BackendServer s = new BackendServer(port, st);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        if (current == this) current = null;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[backend] listening on 127.0.0.1:" + s.getPort());
    }

    private static BackendServer cur() {
        if (current == null) throw new IllegalStateException("backend stand-in not started");
        return current;
    }

    // ---------------------------------------------------------------- entry for tests and runs (other parties' actions)

    /** The last SMS / voice code made for the phone (null if none). */
    public static String lastSmsCode(String mobile) {
        BackendServer s = cur();
        synchronized (s.st) { return s.st.lastSms.get(mobile); }
    }

    /** The payments made so far; test code marks one paid by setting its {@code paid} field. */
    public static List<State.Payment> payments() { return cur().st.payments; }

    /** The feedback sent so far (feedback/add): user_id, content, img (the uploaded paths, comma-joined), created. */
    public static List<Map<String, String>> feedback() {
        BackendServer s = cur();
        synchronized (s.st) { return new ArrayList<>(s.st.feedback); }
    }

    /** The contact records made so far (contactrecord/add): user_id, target (the contacted user's id), created. */
    public static List<Map<String, String>> contacts() {
        BackendServer s = cur();
        synchronized (s.st) { return new ArrayList<>(s.st.contacts); }
    }

    /** The operator approves a user's identity and driver verification, with the licence type and first-licence date on the licence. */
    public static void approveVerification(String mobile, String licenceType, String firstLicenceDate) {
        BackendServer s = cur();
        synchronized (s.st) { UserApi.approve(s.st, mobile, licenceType, firstLicenceDate); }
    }

    /** The operator approves the avatar a user submitted (user/changavatar). */
    public static void approveAvatar(String mobile) {
        BackendServer s = cur();
        synchronized (s.st) { UserApi.approveAvatar(s.st, mobile); }
    }

    /** The task's owner confirms the driver who claimed it; returns the new order's id. */
    public static int ownerConfirm(int taskId) {
        BackendServer s = cur();
        synchronized (s.st) { return TaskApi.ownerConfirm(s.st, taskId); }
    }

    /** The owner marks an order in progress as done (status 2 to 4). */
    public static void ownerFinish(int orderId) {
        BackendServer s = cur();
        synchronized (s.st) { TaskApi.ownerFinish(s.st, orderId); }
    }

    /** The owner evaluates the driver of an order (score 2 good, 1 medium, 0 bad). */
    public static void ownerEvaluate(int orderId, int score, String description) {
        BackendServer s = cur();
        synchronized (s.st) { TaskApi.ownerEvaluate(s.st, orderId, score, description); }
    }

    /** The operator completes a phone top-up bought with points. */
    public static void completeTopUp(String sn) {
        BackendServer s = cur();
        synchronized (s.st) { MoneyApi.completeTopUp(s.st, sn); }
    }

    /** The operator publishes a new app version: common/update then offers it to older apps. */
    public static void publishVersion(String newVersion, boolean force) {
        BackendServer s = cur();
        synchronized (s.st) {
            com.google.gson.JsonObject v = s.st.c("version").getAsJsonObject();
            v.addProperty("newVersion", newVersion);
            v.addProperty("forceUpdate", force ? 1 : 0);
        }
    }

    private Object stub(String what, Req q) {
        switch (what) {
            case "approve": UserApi.approve(st, q.s("mobile"), q.s("driving_licence_type"), q.s("driving_begin_time")); return null;
            case "approveAvatar": UserApi.approveAvatar(st, q.s("mobile")); return null;
            case "ownerConfirm": return State.m("order_id", TaskApi.ownerConfirm(st, q.i("task_id", 0)));
            case "ownerFinish": TaskApi.ownerFinish(st, q.i("order_id", 0)); return null;
            case "ownerEvaluate": TaskApi.ownerEvaluate(st, q.i("order_id", 0), q.i("score", 2), q.s("description")); return null;
            case "completeTopUp": MoneyApi.completeTopUp(st, q.s("sn")); return null;
            default: throw new Fail(404, "no such stub action: " + what);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/") && path.endsWith(".wav")) { send(ex, 200, "audio/wav", wav(3)); return; }
            if (path.startsWith("/static/")) { send(ex, 200, "image/png", png(path)); return; }
            if (path.startsWith("/uploads/")) {
                State.Upload up;
                synchronized (st) { up = st.uploads.get(path.substring(1)); }
                if (up == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, up.type, up.bytes);
                return;
            }
            if (path.startsWith("/api/news/info/id/") || path.startsWith("/api/protocol/info/id/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req q = new Req();
            parse(ex, q);
            Map<String, Object> env;
            synchronized (st) {
                st.applyPaid();
                env = answer(path, q, ex.getRequestHeaders().getFirst("token"));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String path, Req q, String token) {
        try {
            Object data;
            if (path.startsWith("/_stub/")) {
                data = stub(path.substring(7), q);
            } else {
                String api = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : null;
                Handler h = api == null ? null : routes.get(api);
                if (h == null) return State.m("code", 0, "msg", "接口不存在: " + path, "data", null);
                if (token != null && st.tokens.containsKey(token)) q.u = st.users.get(Integer.parseInt(st.tokens.get(token)));
                if (q.u == null && !open.contains(api)) return State.m("code", -100, "msg", "请先登录", "data", null);
                data = h.handle(q);
            }
            return State.m("code", 1, "msg", q.msg, "data", data == null ? new HashMap<>() : data);
        } catch (Fail f) {
            return State.m("code", f.code, "msg", f.getMessage(), "data", f.data);
        } catch (RuntimeException e) {  // a malformed parameter: refused like any other bad input
            e.printStackTrace();
            return State.m("code", 0, "msg", "请求参数不正确", "data", null);
        }
    }

    private static void parse(HttpExchange ex, Req q) throws IOException {
        form(ex.getRequestURI().getRawQuery(), q.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        else form(new String(body, StandardCharsets.UTF_8), q.p);
        q.p.keySet().removeIf(k -> k.startsWith("sign_"));
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int nextSep = indexOf(body, sep, start);
            if (headEnd < 0 || nextSep < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, nextSep - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                State.Upload u = new State.Upload();
                u.bytes = content;
                u.type = filename.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)") ?
                        "image/" + filename.substring(filename.lastIndexOf('.') + 1).toLowerCase().replace("jpg", "jpeg") : "application/octet-stream";
                q.files.put(name, u);
                q.p.put(name + ".filename", filename);
            } else if (name != null) {
                q.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = nextSep;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0 || (i > 0 && Character.isLetter(head.charAt(i - 1)))) {
            i = head.indexOf("; " + key + "=\"");
            if (i < 0) return null;
            i += 2;
        }
        int s = i + key.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** A small solid-colour PNG, its colour taken from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A seeded voice note: seconds of silence as a WAV file (8 kHz, 16-bit, mono). */
    private static byte[] wav(int seconds) throws IOException {
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000 * seconds]), format, 8000L * seconds),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /** The web pages the app opens (news/protocol/article ids): title and text from data.json. */
    private String page(String id) {
        com.google.gson.JsonObject pg = null;
        synchronized (st) {
            if (st.cat.getAsJsonObject("pages").has(id)) pg = st.cat.getAsJsonObject("pages").getAsJsonObject(id);
            for (String list : new String[]{"articles", "news"})
                for (com.google.gson.JsonElement e : st.cat.getAsJsonArray(list))
                    if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                        pg = e.getAsJsonObject();
                        if (pg.has("read_num")) pg.addProperty("read_num", pg.get("read_num").getAsInt() + 1);
                    }
        }
        if (pg == null) return "<html><body>404</body></html>";
        return "<html><head><meta charset=\"utf-8\"><title>" + pg.get("title").getAsString() + "</title></head><body><h3>"
                + pg.get("title").getAsString() + "</h3><p>" + pg.get("content").getAsString() + "</p></body></html>";
    }
}
