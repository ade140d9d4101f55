// Backend stand-in: replies. The success envelope carries every family's success signal
// (status/ok/code/msg/message); non-JSON replies are Res objects.
package stub.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.imageio.ImageIO;

final class Res {
    final int status;
    final String type;
    final byte[] body;

    Res(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }

    static Res text(String type, String s) { return new Res(200, type, s.getBytes(StandardCharsets.UTF_8)); }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = Store.map("status", "success", "ok", true, "code", 1000, "msg", "ok", "message", "ok");
        m.putAll(Store.map(kv));
        return m;
    }

    static Map<String, Object> fail(String msg) {
        return Store.map("status", "fail", "ok", false, "code", -1, "msg", msg, "message", msg);
    }

    /** One page of a list: the items and the paging keys both spellings of the clients read. */
    static Map<String, Object> page(List<?> all, Req r, int def, String listKey, Object... kv) {
        int page = r.page(), size = r.size(def), from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        String last = String.valueOf(to >= all.size());
        Map<String, Object> m = ok(listKey, new ArrayList<>(all.subList(from, to)), "page", String.valueOf(page), "pageSize", String.valueOf(size),
                "isLastPage", last, "islastpage", last, "totalNum", all.size());
        m.putAll(Store.map(kv));
        return m;
    }

    /** A PNG of the given size and colour. */
    static Res png(int w, int hgt, int rgb) {
        try {
            BufferedImage img = new BufferedImage(w, hgt, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, w, hgt);
            g.setColor(Color.WHITE);
            g.fillRect(w / 4, hgt / 4, w / 2, hgt / 2);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return new Res(200, "image/png", b.toByteArray());
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
}
