// Backend stand-in: start-up and app configuration (update file, splash advert, carousel and
// advert lists, holiday mode, countries, switches), nearby places (categories, search by distance),
// statistics and feedback, and the non-API
// fetches (uploaded files, images, captcha, pages, the APK) matched by pattern.
package stub.backend;

import com.alibaba.fastjson.JSON;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.*;
import javax.imageio.ImageIO;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class Config {
    static void routes(Map<String, Backend.H> m) {
        m.put("/apps/android/version.xml", r -> Res.text("text/xml;charset=UTF-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>"
                + xml("version") + xml("minVersion") + xml("name") + xml("url") + xml("desc") + "</update>\n"));
        m.put("/ad2008/38.html", r -> {
            Map<String, Object> a = all("splash").isEmpty() ? null : all("splash").get(0);
            return a == null ? ok("isShow", "false") : ok(a.entrySet().stream().flatMap(e -> java.util.stream.Stream.of(e.getKey(), e.getValue())).toArray());
        });
        m.put("/api/ad/getHomePageRotationChart", r -> ads("home"));
        m.put("/api/ad/getAdList", r -> ads(r.s("type").isEmpty() ? "home" : r.s("type")));
        m.put("/api/hz/getHolidayMode", r -> ok("data", JSON.toJSONString(all("holiday").get(0))));
        m.put("/api/country/list", r -> ok("contentList", all("countries")));
        m.put("/api/hz/getLuckDraw", r -> ok("luckdraw", all("luckdraw").get(0)));
        m.put("/api/hz/getIsShowShake", r -> ok("isShowShake", config("isShowShake")));
        m.put("/api/updateStatics.do", r -> event("statistics", r));
        m.put("/api/feedback", r -> {
            if (r.s("message").isBlank()) return fail("请输入反馈内容");
            return event("feedback", r);
        });
        m.put("/api/near/categoryList", r -> ok("contentList", all("nearCategories")));
        m.put("/api/near/search", r -> {
            double lat = num(r.s("lat")), lng = num(r.s("lng"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : list("pois", p -> eq(p, "category", r.s("category")))) {
                List<?> loc = (List<?>) p.get("loc");
                double la = ((Number) loc.get(1)).doubleValue(), ln = ((Number) loc.get(0)).doubleValue();
                double h = Math.pow(Math.sin(Math.toRadians(la - lat) / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.pow(Math.sin(Math.toRadians(ln - lng) / 2), 2);
                l.add(pick(p, null, "dis", String.valueOf(Math.round(12742018 * Math.asin(Math.sqrt(h))))));
            }
            l.sort(Comparator.comparingLong(p -> Long.parseLong(str(p, "dis"))));
            int from = Math.min(l.size(), Math.max(0, r.i("page", 0)) * 20);
            return ok("contentList", new ArrayList<>(l.subList(from, Math.min(l.size(), from + 20))));
        });
        m.put("/chinanews/action/operations", r -> {
            try {
                List<Object> ops = JSON.parseArray(r.s("json"));
                for (Object o : ops) add("operations", map("op", Store.plain(o), "time", now()));
                return ok("msgcode", "1", "count", ops.size());
            } catch (RuntimeException e) { return ok("msgcode", "-1"); }
        });
    }

    static double num(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static String xml(String k) {
        String v = config("update." + k).replace("&", "&amp;").replace("<", "&lt;");
        return "<" + k + ">" + v + "</" + k + ">";
    }

    static Map<String, Object> ads(String type) {
        Map<String, Object> c = all("adConfig").stream().filter(a -> eq(a, "type", type)).findFirst().orElse(map());
        return ok("isOpenAd", str(c, "isOpenAd"), "isCarouselAd", str(c, "isCarouselAd"), "adTimePeriod", News.r_int(c, "adTimePeriod"), "pubtime", now(),
                "adList", list("ads", a -> eq(a, "type", type) && !eq(a, "status", "0")));
    }

    static Map<String, Object> event(String type, Req r) {
        add("events", map("type", type, "params", new LinkedHashMap<>(r.p), "time", now()));
        return ok("msg", "提交成功");
    }

    /** Segments a to g (top, upper right, lower right, bottom, lower left, upper left, middle) lit for each digit. */
    static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The captcha picture: the code's digits drawn in seven-segment strokes, dark on light, as a PNG. */
    static Res captcha(String code) {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2FA));
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(0x1A3366));
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'], x = 12 + i * 26, y = 6, w = 16, h = 28, t = 3;
            int[][] r = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2}, {x, y + h - t, w, t},
                    {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + (h - t) / 2, w, t}};
            for (int k = 0; k < 7; k++) if ((s >> k & 1) == 1) g.fillRect(r[k][0], r[k][1], r[k][2], r[k][3]);
        }
        g.dispose();
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return new Res(200, "image/png", b.toByteArray());
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** Routes by pattern: files and images the store hands out, captcha, pages, the APK, player log beacons. */
    static Backend.H pattern(Req r) {
        String k = r.key, low = k.toLowerCase();
        if (k.startsWith("/overseas/admin/getKaptcha/app/")) return x -> {
            String uuid = k.substring(k.lastIndexOf('/') + 1);
            remove("codes", c -> eq(c, "uuid", uuid));
            String code = String.format("%04d", Users.RND.nextInt(10000));
            add("codes", map("uuid", uuid, "type", "kaptcha", "code", code, "time", now()));
            return captcha(code);
        };
        if (k.startsWith("/files/")) return x -> {
            Map<String, Object> f = find("uploads", "id", k.substring(7).replaceFirst("\\..*", ""));
            if (f == null) return new Res(404, "text/plain", "no such file".getBytes());
            String n = str(f, "name").toLowerCase();
            return new Res(200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", (byte[]) f.get("bytes"));
        };
        if (low.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)$")) return x -> png(320, 200, 0xCC3333 ^ (k.hashCode() & 0x00FFFF));
        if (low.matches(".*\\.(pdf|docx?|xlsx?|pptx?|txt|zip|mp3|mp4)$")) return x -> new Res(200, "application/octet-stream", ("stand-in file " + r.host + k).getBytes());
        if (low.endsWith(".apk")) return x -> new Res(200, "application/vnd.android.package-archive", ("stand-in apk " + k).getBytes());
        if (low.endsWith("version.xml")) return Backend.routes.get("/apps/android/version.xml");
        if (low.endsWith(".html") || low.endsWith(".shtml") || !low.contains(".") && !low.startsWith("/api/") && !low.startsWith("/overseas/"))
            return x -> Res.text("text/html;charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>" + r.host + "</title></head><body><p>" + r.host + r.path + "</p></body></html>");
        if (low.startsWith("/logstores/")) return x -> new Res(200, "text/plain", new byte[0]);
        if (low.endsWith("/api/cusmodel/lottery")) return Backend.routes.get("/api/cusModel/lottery");
        return null;
    }
}
