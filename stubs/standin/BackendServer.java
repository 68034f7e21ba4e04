/*
 * Plain stand-in for the SDK's back-end (g.sdk-host.example and g.gamehost.example): a game's
 * server is not rebuilt. It is a tunnelling proxy on a free loopback port that ends each tunnel
 * itself: it speaks TLS there with the JVM's default key (javax.net.ssl.keyStore, which the build
 * makes for these two hosts) and answers the one HTTP request that comes through. useAsProxy
 * points the JVM's HTTPS proxy setting at it, so the app's own hosts reach it unchanged. It
 * answers in JSON from what each request carries, and remembers the accounts and signkeys it
 * gave out while it runs.
 */
package standin;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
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
import javax.net.ssl.SSLSocket;

public class BackendServer {
    private final String newestVersion;
    private final ServerSocket proxy;
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final Set<String> signkeys = ConcurrentHashMap.newKeySet();
    private final AtomicInteger lastId = new AtomicInteger(10000);

    /** Starts at once; a versionname older than newestVersion is told to update. */
    public BackendServer(String newestVersion) throws IOException {
        this.newestVersion = newestVersion;
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    Thread serve = new Thread(() -> serve(client));
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Sends the JVM's HTTPS requests to this server. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** Answers the CONNECT, whatever host it names, then the request sent over TLS in the tunnel. */
    private void serve(Socket client) {
        try (client) {
            head(client.getInputStream());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            try (SSLSocket tls = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket(client, null, client.getPort(), false)) {
                tls.setUseClientMode(false);
                InputStream in = tls.getInputStream();
                String[] lines = head(in).split("\r\n");
                Map<String, String> headers = new HashMap<>();
                for (int i = 1; i < lines.length; i++) {
                    String[] header = lines[i].split(":\\s*", 2);
                    headers.put(header[0].toLowerCase(), header.length > 1 ? header[1] : "");
                }
                String form = new String(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))), StandardCharsets.UTF_8);
                Map<String, Object> answer = answer(lines[0].split(" ")[1], parse(form, "&"), parse(headers.getOrDefault("cookie", ""), "; "));
                byte[] body = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                OutputStream out = tls.getOutputStream();
                out.write(((answer == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8")
                        + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(body);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The request or CONNECT head up to its empty line. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int last = 0, b; last != 0x0d0a0d0a; last = last << 8 | b) {
            if ((b = in.read()) < 0) {
                throw new IOException("head cut short");
            }
            head.write(b);
        }
        return head.toString(StandardCharsets.UTF_8);
    }

    /** The JSON answer to the request for target, or null for a path it does not serve. */
    private Map<String, Object> answer(String target, Map<String, String> form, Map<String, String> cookies) {
        String path = target.toLowerCase().replaceAll("/+", "/").replaceAll("^/|/$", "");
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
                return null;
        }
        return answer;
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
