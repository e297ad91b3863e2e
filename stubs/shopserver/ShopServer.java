/*
 * Stand-in for the shop server that can't be had here: a small working replacement on the JDK's
 * HTTP server. It answers the app's /app_api/*.htm calls from real state (see Shop), the vendor's
 * /qiye/AppUserOnLine.json (newest app version) and the update file it names (the placeholder's
 * bytes: no app package can be had here), the crash-log upload
 * /report.jsp, and pictures under /img/ (one placeholder PNG). Seed data: stubs/shopserver/seed.json
 * (relative to the working directory), or the file that the system property shop.seed names.
 * By hand: java -cp <classes>:<gson.jar> shopserver.ShopServer [port]   (port 80 by default)
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer implements HttpHandler {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One crash-log upload as /report.jsp got it: its form fields, and its files by file name. */
    public static class Report {
        public final Map<String, String> fields = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Shop shop;
    private final byte[] picture;
    private final List<Map<String, String>> devices = new ArrayList<Map<String, String>>();
    private final List<Report> reports = new ArrayList<Report>();

    private ShopServer(int port) throws IOException {
        File seed = new File(System.getProperty("shop.seed", "stubs/shopserver/seed.json"));
        shop = new Shop(new String(Files.readAllBytes(seed.toPath()), UTF8));
        picture = Files.readAllBytes(new File(seed.getAbsoluteFile().getParentFile(), "img.png").toPath());
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new RuntimeException("shop server could not start on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed: no accounts, carts, orders, addresses, sign-ins, feedback, devices or uploads. */
    public void reset() {
        shop.reset();
        synchronized (this) {
            devices.clear();
            reports.clear();
        }
    }

    /** The devices that /qiye/AppUserOnLine.json was told about, oldest first. */
    public synchronized List<Map<String, String>> devices() {
        return new ArrayList<Map<String, String>>(devices);
    }

    /** The feedback texts that the feedback screen sent, oldest first. */
    public List<String> feedback() {
        return shop.feedback();
    }

    /** The pay password that the member with this phone registered with, or null. */
    public String payPassword(String phone) {
        return shop.payPassword(phone);
    }

    /** The crash-log uploads that /report.jsp got, oldest first. */
    public synchronized List<Report> reports() {
        return new ArrayList<Report>(reports);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("shop server stand-in on port " + port);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", picture);
            } else if (path.equals(URI.create(shop.seed.get("filePath").getAsString()).getPath())) {
                send(ex, 200, "application/vnd.android.package-archive", picture);
            } else if (path.equals("/report.jsp")) {
                Report r = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                synchronized (this) {
                    reports.add(r);
                }
                send(ex, 200, "text/plain;charset=UTF-8", "ok".getBytes(UTF8));
            } else if (path.equals("/qiye/AppUserOnLine.json")) {
                Map<String, String> p = params(ex, body);
                synchronized (this) {
                    devices.add(p);
                }
                JsonObject d = new JsonObject();
                d.add("versionCode", shop.seed.get("versionCode"));
                d.add("filePath", shop.seed.get("filePath"));
                JsonObject o = new JsonObject();
                o.addProperty("ret", 0);
                o.addProperty("msg", "ok");
                o.add("data", d);
                json(ex, 200, o);
            } else if (path.startsWith("/app_api/") && path.endsWith(".htm")) {
                String name = path.substring("/app_api/".length(), path.length() - ".htm".length());
                Map<String, String> p = params(ex, body);
                JsonObject answer;
                String text;
                synchronized (shop) {   // the answer may hold the shop's own objects: write it out under the lock
                    answer = call(name, p);
                    text = GSON.toJson(answer == null ? Shop.fail("接口不存在：" + name) : answer);
                }
                send(ex, answer == null ? 404 : 200, "application/json;charset=UTF-8", text.getBytes(UTF8));
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(UTF8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Shop.fail("服务器错误"));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(String name, Map<String, String> p) {
        switch (name) {
            case "getimage": return shop.getimage(p);
            case "getgoodc": return shop.getgoodc(p);
            case "getgoodl": return shop.getgoodl(p);
            case "getgoodchild": return shop.getgoodchild(p);
            case "getgoodlistbychild": return shop.getgoodlistbychild(p);
            case "getgoodlByKeyword": return shop.getgoodlByKeyword(p);
            case "getgoodp": return shop.getgoodp(p);
            case "getgoodt": return shop.getgoodt(p);
            case "getgoodi": return shop.getgoodi(p);
            case "putcart": return shop.putcart(p);
            case "shopCartNum": return shop.shopCartNum(p);
            case "getshopcart": return shop.getshopcart(p);
            case "updateGoodNum": return shop.updateGoodNum(p);
            case "deleteShop": return shop.deleteShop(p);
            case "orderCofirm": return shop.orderCofirm(p);
            case "saveOrder": return shop.saveOrder(p);
            case "myorder": return shop.myorder(p);
            case "quxiaoOrder": return shop.quxiaoOrder(p);
            case "shouhuo": return shop.shouhuo(p);
            case "addressl": return shop.addressl(p);
            case "createAddress": return shop.createAddress(p);
            case "deleteAddress": return shop.deleteAddress(p);
            case "setDefault": return shop.setDefault(p);
            case "register": return shop.register(p);
            case "login": return shop.login(p);
            case "mycenter": return shop.mycenter(p);
            case "singing": return shop.singing(p);
            case "GetSignRecord": return shop.GetSignRecord(p);
            case "getbranchl": return shop.getbranchl(p);
            case "leave": return shop.leave(p);
            case "createleave": return shop.createleave(p);
            case "getalbuml": return shop.getalbuml(p);
            case "getalbumi": return shop.getalbumi(p);
            case "getbolgc": return shop.getbolgc(p);
            case "getChildList": return shop.getChildList(p);
            case "getChildBlog": return shop.getChildBlog(p);
            case "getbolgl": return shop.getbolgl(p);
            case "getbolgi": return shop.getbolgi(p);
            case "getAboutUs": return shop.getAboutUs(p);
            case "getPushmsgList": return shop.getPushmsgList(p);
            case "getPushmsgdesc": return shop.getPushmsgdesc(p);
            default: return null;
        }
    }

    /* ---------- request and answer ---------- */

    /** Query-string parameters, then the form body's (UTF-8, x-www-form-urlencoded) over them. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<String, String>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/"))
            decode(new String(body, UTF8), p);
        return p;
    }

    private static void decode(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    /** The parts of a multipart/form-data body: fields by name, files by file name. */
    private static Report multipart(String type, byte[] body) {
        Report r = new Report();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return r;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, UTF8);
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                byte[] content = new byte[Math.max(0, end - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = attribute(head, "name"), file = attribute(head, "filename");
                if (file != null) r.files.put(file, content);
                else if (name != null) r.fields.put(name, new String(content, UTF8));
            }
            pos = next;
        }
        return r;
    }

    private static String attribute(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                String t = part.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int code, JsonObject o) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
