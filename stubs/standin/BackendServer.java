/*
 * Plain stand-in for the SDK's back-end (g.sdk-host.example and g.gamehost.example): a game's
 * server is not rebuilt. It serves HTTPS on loopback on a free port, with the JVM's default key
 * (javax.net.ssl.keyStore, which the build makes for these two hosts), behind a tunnelling proxy
 * on another free loopback port; useAsProxy points the JVM's HTTPS proxy setting at that proxy,
 * so the app's own hosts reach it unchanged. It answers in JSON from what each request carries,
 * and remembers the accounts and signkeys it gave out while it runs.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

public class BackendServer {
    private final String newestVersion;
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final Set<String> signkeys = ConcurrentHashMap.newKeySet();
    private final AtomicInteger lastId = new AtomicInteger(10000);

    /** Starts at once; a versionname older than newestVersion is told to update. */
    public BackendServer(String newestVersion) throws Exception {
        this.newestVersion = newestVersion;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::tunnel);
        accept.setDaemon(true);
        accept.start();
    }

    /** Sends the JVM's HTTPS requests to this server. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** Answers each CONNECT, whatever host it names, with a tunnel to the HTTPS server. */
    private void tunnel() {
        while (true) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                for (int last = 0, b; last != 0x0d0a0d0a; last = last << 8 | b) {
                    if ((b = in.read()) < 0) {
                        throw new IOException("CONNECT cut short");
                    }
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket backend = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                pipe(in, backend.getOutputStream());
                pipe(backend.getInputStream(), client.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        Thread copy = new Thread(() -> {
            try (in; out) {
                in.transferTo(out);
            } catch (IOException ignored) {
                // the other side closed the tunnel
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().toString().toLowerCase().replaceAll("/+", "/").replaceAll("^/|/$", "");
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&");
        Map<String, String> cookies = parse(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")), "; ");
        Map<String, Object> answer = new HashMap<>();
        switch (path) {
            case "otheruser/getlogininfo":
                login(form.get("appuser"), answer);
                break;
            case "user/login":
                login(form.get("username"), answer);
                break;
            case "config/check":
                if (older(form.get("versionname"), newestVersion)) {
                    answer.put("status", "2");
                    answer.put("msg", "发现新版本" + newestVersion + "，请下载更新");
                    answer.put("data", Map.of("code", "https://g.gamehost.example/download/" + newestVersion));
                } else {
                    answer.put("status", "0");
                    answer.put("msg", "已是最新版本");
                }
                break;
            case "order/create":
                if (signkeys.contains(cookies.get("user"))) {
                    answer.put("status", 0);
                    answer.put("msg", "下单成功");
                    answer.put("data", Map.of("orderId", UUID.randomUUID().toString().replace("-", "")));
                } else {
                    answer.put("status", 1);
                    answer.put("msg", "请先登录");
                }
                break;
            case "game/role":
                boolean known = uids.containsValue(form.getOrDefault("uid", ""));
                answer.put("status", known ? 0 : 1);
                answer.put("msg", known ? "角色" + form.get("RoleName") + "上报成功" : "用户不存在");
                break;
            case "game/info":
                answer.put("status", 0);
                answer.put("msg", "ok");
                break;
            case "userinfo/officialaccount":
                boolean phone = form.getOrDefault("username", "").matches("\\d{11}");
                answer.put("status", phone ? -2 : 0);
                answer.put("msg", phone ? "手机号账号请用手机号登录" : "转换成功");
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void login(String account, Map<String, Object> answer) {
        if (account == null || account.isEmpty()) {
            answer.put("status", 1);
            answer.put("msg", "账号不能为空");
            return;
        }
        String signkey = UUID.randomUUID().toString().replace("-", "");
        signkeys.add(signkey);
        Map<String, String> data = new HashMap<>();
        data.put("uid", uids.computeIfAbsent(account, a -> String.valueOf(lastId.incrementAndGet())));
        data.put("username", account);
        data.put("signkey", signkey);
        answer.put("status", 0);
        answer.put("msg", "登录成功");
        answer.put("data", data);
    }

    private static Map<String, String> parse(String text, String separator) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split(separator)) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** Dotted versions compared number by number; a missing version counts as older. */
    private static boolean older(String version, String newest) {
        if (version == null) {
            return true;
        }
        String[] a = version.split("\\.");
        String[] b = newest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt("0" + a[i].replaceAll("\\D", "")) : 0;
            int y = i < b.length ? Integer.parseInt("0" + b[i].replaceAll("\\D", "")) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
