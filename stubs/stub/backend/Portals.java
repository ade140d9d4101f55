// Backend stand-in: a portal category's news list. The older subscription portal screen asks the
// portal news list (getHzHxNews) by category and list type instead of by one portal's id; the
// items' type tells which list they belong to. Other askers keep Hz.java's per-portal answer.
package stub.backend;

import java.util.Map;
import java.util.stream.Collectors;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class Portals {
    static void routes(Map<String, Backend.H> m) {
        Backend.H onePortal = m.get("/api/hz/getHzHxNews");
        m.put("/api/hz/getHzHxNews", r -> r.s("category").isEmpty() ? onePortal.run(r) : page(News.centreNews(r.s("category"), "").stream()
                .filter(n -> eq(n, "hzType", r.s("type"))).map(n -> {
                    Map<String, Object> b = News.brief(n);
                    b.put("type", r.s("type"));
                    return b;
                }).collect(Collectors.toList()), r, 10, "contentList"));
    }
}
