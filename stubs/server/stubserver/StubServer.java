// Stand-in for the app's backend (a stub, not the real service): serves the REST API under
// /kbuaservice, the pictures, the web pages and the emoji tip on https://127.0.0.1:18089, from the
// seed data in stubs/server/seed.json (read from the working directory, the project root), with the
// self-signed certificate for 127.0.0.1 in stubs/server/stubserver.p12 (password "stubserver").
// Start it by hand from the project root after `mvn test-compile`:
//   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubserver.StubServer
// Tests call StubServer.ensureStarted() (and StubServer.reset() to throw away all changes).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Routes every request under one lock: fixed HTML pages, /stub/reset reloading the seed into a
 * fresh Store, and API paths that, other than login, need an nztoken header mapped in TOKENS to a
 * user of the current Store. Store methods return JSON or throw Store.Fail, which handle answers
 * as a status object carrying that code and message, while other runtime errors give 500.
 * ensureStarted must run first; it sets server only when this class loader bound the port, which
 * addMessage requires and reset uses to choose between reloading in place and posting to
 * /stub/reset. Pictures are generated one-colour PNGs.
 */
public final class StubServer {

    public static final int PORT = 18089;
    static final String SEED = "stubs/server/seed.json";
    static final String KEYS = "stubs/server/stubserver.p12";
    static final String API = "/kbuaservice";
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Object LOCK = new Object();
    private static HttpServer server; // set when this class loader runs the server
    private static boolean started;
    private static Store store;
    // token -> user id; kept across reset(), so a logged-in test stays logged in
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("/heart.html", new String[]{"心脑血管系统", "血压、心率、心电与睡眠共同反映心脑血管的健康状况。"});
        PAGES.put("/muscular.html", new String[]{"运动系统", "骨密度、每日步数与肌肉活动情况。"});
        PAGES.put("/kidney.html", new String[]{"代谢系统", "血糖、血压、尿常规与糖尿病风险评估。"});
        PAGES.put("/lung.html", new String[]{"呼吸系统", "肺功能、空气质量与慢阻肺风险评估。"});
    }

    private StubServer() {
    }

    /** Starts the server once; if the port is taken, a StubServer is assumed to run there already. */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            SSLContext tls = tls();
            // this JVM stands in for the device, which trusts the stand-in's certificate
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            store = new Store(loadSeed());
            final HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls));
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    StubServer.handle(ex);
                }
            });
            s.setExecutor(Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stubserver");
                    t.setDaemon(true);
                    return t;
                }
            }));
            // started from a daemon thread, so that the server's own thread does not keep a test JVM alive
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    s.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // another StubServer already listens on the port
        } catch (IOException | InterruptedException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** Throws away all changes by reloading the seed; the running server may belong to another class loader or process. */
    public static synchronized void reset() {
        ensureStarted();
        if (server != null) {
            synchronized (LOCK) {
                store = new Store(loadSeed());
            }
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://127.0.0.1:" + PORT + "/stub/reset").openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("reset answered " + c.getResponseCode());
            }
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores a text message sent from outside the app (doctors have no account here to send with); time is epoch
     * millis. Only for a server run by this class loader.
     */
    public static synchronized void addMessage(String sender, String receiver, String content, long time) {
        ensureStarted();
        if (server == null) {
            throw new IllegalStateException("the server on port " + PORT + " belongs to another class loader");
        }
        synchronized (LOCK) {
            Store.Msg m = new Store.Msg();
            m.id = store.nextId++;
            m.sender = sender;
            m.receiver = receiver;
            m.type = 1;
            m.content = content;
            m.attach = "";
            m.time = time;
            store.msgs.add(m);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        if (server == null) {
            System.out.println("Port " + PORT + " is taken: a StubServer is probably running already.");
            return;
        }
        System.out.println("StubServer on https://127.0.0.1:" + PORT + API + " (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    /** The server's key and certificate, and trust in that certificate. */
    static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = "stubserver".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEYS))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return c;
    }

    static JsonObject loadSeed() {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), UTF8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + Paths.get(SEED).toAbsolutePath(), e);
        }
    }

    // ---- HTTP

    /** An answer: status, content type and bytes. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** A null answer goes out as an empty body. */
    static Reply json(int code, JsonElement e) {
        return new Reply(code, "application/json; charset=utf-8", e == null ? new byte[0] : GSON.toJson(e).getBytes(UTF8));
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (LOCK) {
                r = route(ex, body);
            }
        } catch (Store.Fail f) {
            JsonObject o = Store.status(0);
            o.addProperty("message", f.getMessage());
            r = json(f.code, o);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = json(500, Store.status(0));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(r.body);
        out.close();
    }

    static Reply route(HttpExchange ex, byte[] body) {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Headers h = ex.getRequestHeaders();
        if (path.equals("/hotspots.html")) {
            StringBuilder links = new StringBuilder("<ul>");
            for (Map.Entry<String, String[]> p : PAGES.entrySet()) {
                links.append("<li><a href=\"").append(p.getKey().substring(1)).append("\">").append(p.getValue()[0]).append("</a></li>");
            }
            return html("身体热点图", "<p>点击身体部位查看健康信息。</p>" + links + "</ul>");
        }
        if (PAGES.containsKey(path)) {
            return html(PAGES.get(path)[0], "<p>" + PAGES.get(path)[1] + "</p><p><a href=\"hotspots.html\">返回</a></p>");
        }
        if (path.equals("/stub/reset")) {
            store = new Store(loadSeed());
            return json(200, Store.status(1));
        }
        if (path.equals("/checkpackage/new")) {
            return json(200, store.emojiTip());
        }
        if (!path.startsWith(API + "/")) {
            throw new Store.Fail(404, "no such path: " + path);
        }
        String p = path.substring(API.length());
        if (p.equals("/user/login")) {
            return json(200, store.login(q.get("username"), q.get("password"), TOKENS));
        }
        String token = h.getFirst("nztoken");
        Store.User u = token == null || TOKENS.get(token) == null ? null : store.users.get(TOKENS.get(token));
        if (u == null) {
            throw new Store.Fail(401, "unknown or missing nztoken");
        }
        if (p.startsWith("/measure/patient/img/ecg/")) {
            String[] part = p.substring("/measure/patient/img/ecg/".length()).split("/");
            if (part.length != 2 || !store.hasEcg(u, part[0], part[1])) {
                throw new Store.Fail(404, "no ECG " + p);
            }
            return png(0xE53935);
        }
        switch (p) {
            case "/user/userinfo":
                return json(200, store.userInfo(u));
            case "/user/updateuserinfo":
                return json(200, store.updateUserInfo(u, q));
            case "/user/updatepassword":
                return json(200, store.updatePassword(u, h.getFirst("oldpassword"), h.getFirst("password")));
            case "/user/bodysystem":
                return json(200, store.bodySystem(u, Store.need(q, "type")));
            case "/user/showavatar": {
                String pid = Store.need(q, "pid");
                if (store.doctors.containsKey(pid)) {
                    return png(0x1E88E5);
                }
                if (store.users.containsKey(pid)) {
                    return png(0x8E24AA);
                }
                throw new Store.Fail(404, "no avatar " + pid);
            }
            case "/measure/patient/getMeasureTypeList":
                return json(200, store.typeList());
            case "/measure/patient/data":
                return json(200, store.data(u, q));
            case "/measure/patient/getMeasureData":
                return json(200, store.table(u, q));
            case "/measure/patient/addBloodPressureData":
                return json(200, store.enter(u, 1, q));
            case "/measure/patient/addBloodGlucoseData":
                return json(200, store.enter(u, 10, q));
            case "/measure/patient/addBloodPxygenData":
                return json(200, store.enter(u, 11, q));
            case "/measure/patient/healthtrend":
                return json(200, store.trend(u, q));
            case "/measure/patient/getAllTaskCompletion":
                return json(200, store.completion(u, q));
            case "/measure/patient/weather":
                return json(200, store.city(q.get("location"), "weather"));
            case "/measure/patient/aqi":
                return json(200, store.city(q.get("location"), "airquality"));
            case "/task/interventions":
                return json(200, store.taskList(u, 1, q));
            case "/task/fitness":
                return json(200, store.taskList(u, 3, q));
            case "/task/tasks":
                return json(200, store.latestTasks(u, q));
            case "/task/updatestatus":
                return json(200, store.updateStatus(u, q));
            case "/task/updateMealsTaskStatus":
                return json(200, store.updateMealStatus(u, q));
            case "/task/getMealsSuggestion":
                return json(200, store.meals(u, q));
            case "/task/getMealInfo":
                return json(200, store.mealInfo(q));
            case "/task/getSportsAdvice":
                return json(200, store.sportsAdvice(u, q));
            case "/task/getPicture": {
                String id = Store.need(q, "id"), type = Store.need(q, "type");
                if (type.equals("2") && store.meals.containsKey(Store.intOf(id, 0))) {
                    return png(0xFB8C00);
                }
                if (type.equals("3") && store.sportIds.contains(id)) {
                    return png(0x43A000 + Store.intOf(id, 0)); // each sport its own shade of green
                }
                throw new Store.Fail(404, "no picture " + type + "/" + id);
            }
            case "/doctorpatient/mydoctor":
                return json(200, store.myDoctors(u));
            case "/user/doctor/update/doctoravail/getavail":
                return json(200, store.avail(u, q));
            case "/user/doctor/update/doctoravail/book":
                return json(200, store.book(u, Store.need(q, "id")));
            case "/user/appointment/cancel":
                return json(200, store.cancel(u, Store.need(q, "id")));
            case "/msg/send": {
                String[] file = new String[2];
                byte[] data = filePart(h.getFirst("Content-Type"), body, file);
                String host = h.getFirst("Host") == null ? "127.0.0.1:" + PORT : h.getFirst("Host");
                String url = "https://" + host + API + "/msg/downloadimg?id=";
                return json(200, store.send(u, q, data, data == null ? null : mime(file[0], file[1], data), url));
            }
            case "/msg/msgshistoryboth":
                return json(200, store.history(u, q));
            case "/msg/downloadimg":
            case "/msg/showthumb": {
                Store.Msg m = store.file(u, Store.need(q, "id"));
                return new Reply(200, m.mime, m.file);
            }
            default:
                throw new Store.Fail(404, "no such path: " + path);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!q.containsKey(k)) {
                    q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new Store.Fail(400, "bad query: " + pair);
            }
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The part named "file" of a multipart/form-data body, split by the request's boundary. The
     * part's own Content-Type (the app sends multipart/form-data) is only a label, never parsed as a
     * nested multipart. nameAndType receives the part's file name and Content-Type.
     */
    static byte[] filePart(String contentType, byte[] body, String[] nameAndType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null) {
            throw new Store.Fail(400, "multipart without boundary");
        }
        byte[] delim = ("\r\n--" + boundary).getBytes(UTF8);
        // the first delimiter may open the body without the CRLF before it
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String disposition = null, type = null;
            for (String line : new String(body, start, headEnd - start, UTF8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim().toLowerCase();
                if (name.equals("content-disposition")) {
                    disposition = line.substring(colon + 1);
                } else if (name.equals("content-type")) {
                    type = line.substring(colon + 1).trim();
                }
            }
            if (disposition != null && "file".equals(headerParam(disposition, "name"))) {
                nameAndType[0] = headerParam(disposition, "filename");
                nameAndType[1] = type;
                return Arrays.copyOfRange(body, headEnd + 4, next);
            }
            pos = next + 2;
        }
        return null;
    }

    static String headerParam(String header, String name) {
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = part.substring(eq + 1).trim();
                return v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The stored file's type: from its name, else its first bytes; the app labels every part multipart/form-data. */
    static String mime(String fileName, String partType, byte[] data) {
        String t = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
        if (t != null) {
            return t;
        }
        String head = new String(data, 0, Math.min(8, data.length), Charset.forName("ISO-8859-1"));
        if (head.startsWith("\u0089PNG")) {
            return "image/png";
        }
        if (head.startsWith("\u00ff\u00d8")) {
            return "image/jpeg";
        }
        if (head.startsWith("GIF8")) {
            return "image/gif";
        }
        if (head.startsWith("#!AMR")) {
            return "audio/amr";
        }
        return partType != null && !partType.startsWith("multipart/") ? partType : "application/octet-stream";
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(UTF8));
    }

    /** A placeholder picture: a 32×32 PNG of one colour (0xRRGGBB). */
    static Reply png(int rgb) {
        try {
            int size = 32;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < size; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(size);
            d.writeInt(size);
            d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return new Reply(200, "image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(UTF8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
