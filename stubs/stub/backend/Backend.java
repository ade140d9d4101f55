// Backend stand-in: answers the app's servers (every *.example host, http and https) on 127.0.0.1,
// reached as the JVM's HTTP proxy. Proxy front door, HTTP/1.1, CONNECT + TLS, routing.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class Backend {
    static final String PORT = "stub.backend.port", RUNNING = "stub.backend.running", PASS = "changeit";
    interface H { Object run(Req r) throws Exception; }
    static final Map<String, H> routes = new HashMap<>();
    /** Routes whose callers always Base64-decode the body. */
    static final Set<String> B64 = Set.of("/api/comment/addTipOff", "/qwapi/getThirdChannelList.do", "/api/bbs/bbsRedDot", "/api/hz/getIsShowShake", "/overseas/circle/userMood");
    static SSLContext tls;

    /** Runs the stand-in alone: {@code Backend [port]} (default 18080). */
    public static void main(String[] a) throws Exception {
        System.out.println("backend stand-in: proxy on 127.0.0.1:" + serve(a.length > 0 ? Integer.parseInt(a[0]) : 18080));
        Thread.currentThread().join();
    }

    /**
     * Starts once per JVM (on the port of system property stub.backend.port, else a free one) and
     * points the JVM's proxy (and, unless already given, trust store) at it; returns the port.
     */
    public static synchronized int start() {
        String p = System.getProperty(RUNNING);
        if (p != null) return Integer.parseInt(p);
        int port = serve(Integer.getInteger(PORT, 0));
        for (String s : new String[]{"http", "https"}) {
            System.setProperty(s + ".proxyHost", "127.0.0.1");
            System.setProperty(s + ".proxyPort", String.valueOf(port));
        }
        System.setProperty("http.nonProxyHosts", "");
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", Store.file("backend.p12").getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        System.setProperty(RUNNING, String.valueOf(port));
        return port;
    }

    /** The live data, collection name to documents (plain JDK maps and lists); {@code requests} logs what came in. */
    public static Map<String, List<Map<String, Object>>> store() { return Store.db(); }

    /** A file of stubs/backend/, as the store finds it. */
    public static java.io.File file(String name) { return Store.file(name); }

    /** Reloads the seed. */
    public static void reset() { Store.reset(); }

    static int serve(int port) {
        try {
            News.routes(routes); Hz.routes(routes); Users.routes(routes); Circle.routes(routes);
            Meetings.routes(routes); School.routes(routes); Config.routes(routes);
            Store.db();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(Store.file("backend.p12"))) { ks.load(in, PASS.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
            pool.execute(() -> {
                while (true) try { Socket s = ss.accept(); pool.execute(() -> conn(s, null)); } catch (IOException e) { return; }
            });
            return ss.getLocalPort();
        } catch (Exception e) { throw new IllegalStateException("backend stand-in", e); }
    }

    static void conn(Socket s, String tunnelHost) {
        try (s) {
            InputStream in = s.getInputStream(); // unbuffered: after CONNECT the TLS layer reads the socket itself
            OutputStream out = s.getOutputStream();
            while (true) {
                String line = line(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] rl = line.split(" ");
                Map<String, String> hd = new HashMap<>();
                for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) hd.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
                if (rl[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, rl[1].replaceFirst(":\\d+$", ""), s.getPort(), true);
                    ssl.setUseClientMode(false);
                    conn(ssl, rl[1].replaceFirst(":\\d+$", ""));
                    return;
                }
                if ("100-continue".equalsIgnoreCase(hd.get("expect"))) { out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes()); out.flush(); }
                Req r = new Req(rl[0], rl[1], hd, body(in, hd), tunnelHost);
                Res res = dispatch(r);
                String head = "HTTP/1.1 " + res.status + (res.status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + res.type
                        + "\r\nContent-Length: " + res.body.length + "\r\nConnection: keep-alive\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!r.method.equals("HEAD")) out.write(res.body);
                out.flush();
                if ("close".equalsIgnoreCase(hd.get("connection"))) return;
            }
        } catch (IOException | RuntimeException e) { /* peer went away or spoke no HTTP */ }
    }

    static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) { if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8); if (c != '\r') b.write(c); }
        return b.toString(StandardCharsets.UTF_8);
    }

    static byte[] body(InputStream in, Map<String, String> hd) throws IOException {
        if ("chunked".equalsIgnoreCase(hd.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) b.write(in.readNBytes(n));
            while (!line(in).isEmpty()) { /* trailers */ }
            return b.toByteArray();
        }
        String cl = hd.get("content-length");
        return cl == null ? new byte[0] : in.readNBytes(Integer.parseInt(cl));
    }

    static Res dispatch(Req r) {
        H h = routes.get(r.key);
        if (h == null) h = Config.pattern(r);
        Object o;
        synchronized (Store.db()) {
            Store.log(r, h != null);
            try { o = h == null ? new Res(404, "text/plain", ("no route " + r.key).getBytes()) : h.run(r); }
            catch (Exception e) { e.printStackTrace(); o = Res.fail("服务器错误: " + e); }
            if (!(o instanceof Res)) o = JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
        }
        if (o instanceof Res) return (Res) o;
        byte[] b = ((String) o).getBytes(StandardCharsets.UTF_8);
        return new Res(200, "application/json;charset=UTF-8", B64.contains(r.key) ? Base64.getEncoder().encode(b) : b);
    }
}
