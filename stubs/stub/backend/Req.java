// Backend stand-in: one request as the app sent it, with every parameter source merged
// (query, form, multipart, JSON body, the Base64-or-plain JSON "data" field).
package stub.backend;

import com.alibaba.fastjson.JSON;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Req {
    final String method, host, path, key;
    final boolean secure;
    final Map<String, String> h;
    final Map<String, Object> p = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    String role = "";

    Req(String method, String target, Map<String, String> h, byte[] body, String tunnelHost) {
        this.method = method;
        this.secure = tunnelHost != null;
        this.h = h;
        String host = tunnelHost != null ? tunnelHost : h.getOrDefault("host", "");
        int i = target.indexOf("://");
        if (i > 0) {
            int j = target.indexOf('/', i + 3);
            host = target.substring(i + 3, j < 0 ? target.length() : j);
            target = j < 0 ? "/" : target.substring(j);
        }
        this.host = host.replaceFirst(":\\d+$", "").toLowerCase();
        int q = target.indexOf('?');
        path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) form(target.substring(q + 1));
        String ct = h.getOrDefault("content-type", "").toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) multipart(body, h.get("content-type").replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (ct.contains("json") || text.startsWith("{")) try { merge(JSON.parse(text)); } catch (RuntimeException e) { p.put("body", text); }
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        Object d = p.get("data");
        if (d instanceof String && !((String) d).isBlank() && !"null".equals(d)) {
            String s = ((String) d).trim();
            try {
                merge(JSON.parse(s.startsWith("{") || s.startsWith("[") ? s
                        : new String(Base64.getMimeDecoder().decode(s.replace(' ', '+')), StandardCharsets.UTF_8)));
            } catch (RuntimeException e) { /* not JSON: left as sent */ }
        }
        key = norm(path);
    }

    /** Collapses slashes, drops a qb/hmconf/meeting context and any v5 segment. */
    static String norm(String path) {
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty() && !s.equals("v5")) seg.add(s);
        if (!seg.isEmpty() && Set.of("qb", "hmconf", "meeting").contains(seg.get(0))) seg.remove(0);
        return "/" + String.join("/", seg);
    }

    private void form(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            p.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (RuntimeException e) { return s; }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int e = part.indexOf("\r\n\r\n");
            if (e < 0) continue;
            String head = part.substring(0, e), data = part.substring(e + 4).replaceFirst("\r\n$", "");
            String name = head.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) { files.put(name, bytes); p.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1")); }
            else p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private void merge(Object j) {
        if (j instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) j).entrySet())
            p.put(e.getKey().replaceFirst(";$", ""), Store.plain(e.getValue()));
    }

    /** A parameter as text; absent, JSON null and the literal "null" all read as "". */
    String s(String... keys) {
        for (String k : keys) {
            Object v = p.get(k);
            if (v == null || "null".equals(v)) v = h.get(k.toLowerCase());
            if (v != null && !"null".equals(v) && !v.toString().isEmpty()) return v instanceof String ? (String) v : JSON.toJSONString(v);
        }
        return "";
    }

    int i(String k, int def) {
        try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return def; }
    }

    int page() { return Math.max(1, Math.max(i("page", 1), Math.max(i("pageNum", 1), i("pageNo", 1)))); }

    int size(int def) {
        for (String k : new String[]{"pageSize", "pagesize", "size"}) { int n = i(k, 0); if (n > 0) return n; }
        return def;
    }

    /** The user: by uid param/header, else by token, else by qbNumber. */
    Map<String, Object> user() {
        Map<String, Object> u = Store.find("users", "uid", s("uid", "selfUid", "loginUid"));
        if (u == null && !s("token", "acccess_token").isEmpty()) u = Store.find("users", "token", s("token", "acccess_token"));
        if (u == null && !s("qbNumber", "qbUserId").isEmpty()) u = Store.find("users", "qbNumber", s("qbNumber", "qbUserId"));
        return u;
    }

    /** The user's qbNumber (params use qbNumber, qbUserId or userId for it). */
    String qb() {
        String q = s("qbNumber", "qbUserId", "userId");
        if (q.isEmpty()) { Map<String, Object> u = user(); if (u != null) q = Store.str(u, "qbNumber"); }
        return q;
    }
}
