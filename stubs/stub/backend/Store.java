// Backend stand-in: the in-memory store, collection name to documents (plain JDK maps and lists),
// seeded from stubs/backend/seed.json.
package stub.backend;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    private static Map<String, List<Map<String, Object>>> db;
    static final String[] LETTERS = "abcdefghijklmnopqrstuvwxyz".split("");

    static synchronized Map<String, List<Map<String, Object>>> db() {
        if (db == null) db = seed();
        return db;
    }

    static void reset() {
        Map<String, List<Map<String, Object>>> db = db();
        synchronized (db) { db.clear(); db.putAll(seed()); }
    }

    @SuppressWarnings("unchecked")
    static Map<String, List<Map<String, Object>>> seed() {
        try {
            Map<String, List<Map<String, Object>>> m = (Map<String, List<Map<String, Object>>>)
                    plain(JSON.parse(Files.readString(file("seed.json").toPath())));
            m.put("requests", new java.util.concurrent.CopyOnWriteArrayList<>());
            return Collections.synchronizedMap(m);
        } catch (Exception e) { throw new IllegalStateException("backend stand-in seed", e); }
    }

    /** A file of stubs/backend/ (system property stub.backend.dir, else found from the working directory up). */
    static File file(String name) {
        String d = System.getProperty("stub.backend.dir");
        if (d != null) return new File(d, name);
        for (File f = new File("").getAbsoluteFile(); f != null; f = f.getParentFile()) {
            File c = new File(f, "stubs/backend/" + name);
            if (c.exists()) return c;
        }
        return new File("stubs/backend", name);
    }

    /** fastjson values to plain JDK ones. */
    @SuppressWarnings("unchecked")
    static Object plain(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, plain(v)));
            return m;
        }
        if (o instanceof List) return ((List<Object>) o).stream().map(Store::plain).collect(Collectors.toCollection(ArrayList::new));
        return o;
    }

    static void log(Req r, boolean known) {
        List<Map<String, Object>> l = all("requests");
        if (l.size() > 1000) l.remove(0);
        l.add(map("method", r.method, "host", r.host, "secure", r.secure, "path", r.path, "key", r.key, "known", known, "params", new LinkedHashMap<>(r.p)));
    }

    static List<Map<String, Object>> all(String c) { return db().computeIfAbsent(c, k -> new ArrayList<>()); }

    static List<Map<String, Object>> list(String c, Predicate<Map<String, Object>> f) {
        return all(c).stream().filter(f).collect(Collectors.toCollection(ArrayList::new));
    }

    static Map<String, Object> find(String c, String k, Object v) {
        if (v == null || "".equals(v)) return null;
        for (Map<String, Object> d : all(c)) if (v.toString().equals(str(d, k))) return d;
        return null;
    }

    static Map<String, Object> find(String c, Predicate<Map<String, Object>> f) {
        for (Map<String, Object> d : all(c)) if (f.test(d)) return d;
        return null;
    }

    static Map<String, Object> add(String c, Map<String, Object> d) { all(c).add(0, d); return d; }

    static int remove(String c, Predicate<Map<String, Object>> f) {
        int n = all(c).size();
        all(c).removeIf(f);
        return n - all(c).size();
    }

    /** A new id, unique in this store. */
    static String id() {
        Map<String, Object> seq = db().computeIfAbsent("seq", k -> new ArrayList<>(List.of(new LinkedHashMap<>()))).get(0);
        int n = Integer.parseInt(String.valueOf(seq.getOrDefault("next", "90001"))) ;
        seq.put("next", n + 1);
        return String.valueOf(n);
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String str(Map<String, Object> d, String k) {
        Object v = d == null ? null : d.get(k);
        return v == null ? "" : v.toString();
    }

    static boolean eq(Map<String, Object> d, String k, String v) { return v.equals(str(d, k)); }

    /** Matches when the wanted value is empty or equal. */
    static boolean opt(Map<String, Object> d, String k, String v) { return v.isEmpty() || eq(d, k, v); }

    static boolean has(Map<String, Object> d, String k, String v) {
        return Arrays.asList(str(d, k).split(",")).contains(v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A copy of d with only the given keys (all when none given) and extra pairs. */
    static Map<String, Object> pick(Map<String, Object> d, String[] keys, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (keys == null) m.putAll(d); else for (String k : keys) if (d.containsKey(k)) m.put(k, d.get(k));
        m.putAll(map(kv));
        return m;
    }

    static String config(String k) { return str(all("config").get(0), k); }

    static String letter(String s) {
        char c = s.isEmpty() ? '#' : Character.toLowerCase(s.charAt(0));
        return c >= 'a' && c <= 'z' ? String.valueOf(c) : "";
    }
}
