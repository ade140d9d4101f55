// Backend stand-in: centres (hz/hx/qmy/school/dfqb/hm/qkxx/qt) and subscriptions, embassies,
// textbooks, centre files, policy Q&A (bbs) and publishing (manuscripts).
package stub.backend;

import com.alibaba.fastjson.JSON;

import java.util.*;
import java.util.stream.Collectors;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class Hz {
    static final String[] CATS = {"hz", "hx", "qmy", "school", "dfqb", "hm", "qkxx", "qt"};

    static void routes(Map<String, Backend.H> m) {
        m.put("/api/hz/subscribe", Hz::subscribe);
        m.put("/api/hz/setHomePage", Hz::setHomePage);
        m.put("/api/hz/homePage", r -> {
            Map<String, Object> s = find("subscriptions", x -> eq(x, "qbNumber", r.qb()) && eq(x, "homePage", "true"));
            return ok("id", str(s, "hzId"), "category", str(s, "category"), "isChange", String.valueOf(s != null));
        });
        m.put("/api/hz/hzhxList", r -> {
            Map<String, Object> byLetter = new LinkedHashMap<>();
            for (String l : LETTERS) {
                List<Map<String, Object>> c = centres(r).stream().filter(x -> l.equals(letter(str(x, "letter")))).collect(Collectors.toList());
                if (!c.isEmpty()) byLetter.put(l, c);
            }
            return ok("contentList", byLetter);
        });
        m.put("/api/hz/getDzHzList", r -> {
            Map<String, List<Map<String, Object>>> byDz = new LinkedHashMap<>();
            for (Map<String, Object> c : centres(r)) byDz.computeIfAbsent(str(c, "dz"), k -> new ArrayList<>()).add(c);
            return ok("contentList", byDz.entrySet().stream().map(e -> map("dz", e.getKey(), "hzList", e.getValue())).collect(Collectors.toList()));
        });
        m.put("/api/hz/mySubHzNewsList", r -> {
            Set<String> mine = list("subscriptions", s -> eq(s, "qbNumber", r.qb())).stream().map(s -> str(s, "hzId")).collect(Collectors.toSet());
            return page(News.brief(News.sorted(list("news", n -> mine.contains(str(n, "hzID"))))), r, 10, "contentList");
        });
        m.put("/api/hz/getSubHzHx", r -> {
            Map<String, Object> groups = new LinkedHashMap<>();
            for (String c : CATS) groups.put(c + "List", new ArrayList<>());
            for (Map<String, Object> s : list("subscriptions", s -> eq(s, "qbNumber", r.qb()))) {
                Map<String, Object> c = find("centres", "id", str(s, "hzId"));
                if (c == null) continue;
                List<Map<String, Object>> news = News.centreNews("", "");
                news.removeIf(n -> !eq(n, "hzID", str(c, "id")));
                Map<String, Object> b = pick(c, new String[]{"id", "title", "logo", "category"}, "noticeTitle", news.isEmpty() ? "" : str(news.get(0), "title"),
                        "isShowUpdate", String.valueOf(!news.isEmpty() && str(news.get(0), "pubtime").compareTo(str(s, "time")) > 0));
                @SuppressWarnings("unchecked") List<Object> g = (List<Object>) groups.get(str(c, "category") + "List");
                if (g != null) g.add(b);
            }
            return ok("contentList", groups);
        });
        m.put("/api/hz/searchHzCenter", r -> ok("contentList", centres(r).stream().filter(c -> !r.s("title").isBlank() && str(c, "title").contains(r.s("title"))).collect(Collectors.toList())));
        m.put("/api/hz/gethzdetail", r -> {
            Map<String, Object> c = find("centres", "id", r.s("hzId"));
            if (c == null) return fail("中心不存在");
            Map<String, Object> d = centre(c, r.qb());
            Map<String, Object> p = page(News.centreNews("", "").stream().filter(n -> eq(n, "hzID", str(c, "id"))).map(News::brief).collect(Collectors.toList()), r, 10, "contentList");
            p.putAll(map("content", JSON.toJSONString(d), "qbNumber", str(c, "qbNumber"), "uid", str(c, "uid")));
            return p;
        });
        m.put("/api/hz/getHzHxNews", r -> r.s("category").isEmpty() ? page(News.centreNews("", "").stream().filter(n -> eq(n, "hzID", r.s("hzId")) && opt(n, "hzType", r.s("type")))
                .map(News::brief).collect(Collectors.toList()), r, 10, "contentList")
                // the older subscription portal screen asks by category and list type; each item's type says which list it is in
                : page(News.centreNews(r.s("category"), "").stream().filter(n -> eq(n, "hzType", r.s("type"))).map(n -> {
                    Map<String, Object> b = News.brief(n);
                    b.put("type", r.s("type"));
                    return b;
                }).collect(Collectors.toList()), r, 10, "contentList"));
        m.put("/api/hz/addSchool", r -> {
            Map<String, Object> c = find("centres", "id", r.s("hzId"));
            if (c == null) c = add("centres", map("id", r.s("hzId").isEmpty() ? id() : r.s("hzId"), "category", "school", "isOpen", "true", "letter", "x"));
            for (String k : new String[]{"title", "nation", "dzCode", "logo", "summary", "types", "moretypes", "imgUrl", "address"})
                if (r.p.containsKey(k)) c.put(k, r.s(k));
            return ok("id", c.get("id"));
        });
        m.put("/api/hz/gethzhelp", r -> page(News.sorted(list("helps", h -> eq(h, "hzId", r.s("hzId")) && !eq(h, "status", "0"))).stream()
                .map(h -> pick(h, null, "question", h.get("title"), "answer", h.get("summary"), "answerTime", h.get("pubtime"))).collect(Collectors.toList()), r, 3, "contentList"));
        m.put("/api/hz/help", r -> {
            if (r.s("content").isBlank()) return fail("请输入内容");
            Map<String, Object> u = find("users", "qbNumber", r.s("userId"));
            add("helps", map("id", id(), "hzId", r.s("hzId"), "userId", r.s("userId"), "title", r.s("content"), "summary", r.s("content"),
                    "source", u == null ? "网友" : u.get("nickName"), "pubtime", now(), "status", "0"));
            return ok("msg", "提交成功");
        });
        m.put("/api/hz/getChatFiles", r -> page(list("files", f -> eq(f, "chatName", r.s("chatName"))), r, 20, "data"));
        m.put("/api/hz/getEmbassy", r -> ok("data", all("embassy").get(0)));
        m.put("/api/hz/getTextbook", r -> ok("data", all("textbooks")));
        // policy Q&A
        m.put("/api/bbs/subjectList", r -> ok("contentList", list("bbsSubjects", s -> News.country(s, r.s("country")))));
        m.put("/api/bbs/bbsList", r -> page(bbs(r, b -> !eq(b, "status", "0") && opt(b, "subjectId", r.s("subjectId")) && News.country(b, r.s("country"))), r, 10, "contentList"));
        m.put("/api/index/bbsList", r -> ok("contentList", bbs(r, b -> !eq(b, "status", "0") && News.country(b, r.s("country"))).stream().limit(3).collect(Collectors.toList())));
        m.put("/api/bbs/searchBbsList", r -> page(bbs(r, b -> !eq(b, "status", "0") && !r.s("keyword").isBlank()
                && (str(b, "content") + str(b, "officialReplayContent")).contains(r.s("keyword"))), r, 10, "contentList"));
        m.put("/api/bbs/getMyAsk", r -> {
            List<Map<String, Object>> l = bbs(r, b -> eq(b, "uid", r.s("uid")));
            l.forEach(b -> { if (!str(b, "officialReplayContent").isEmpty()) find("bbs", "id", str(b, "id")).put("replySeen", "1"); });
            return page(l, r, 10, "contentList");
        });
        m.put("/api/bbs/addBbs", r -> {
            if (r.s("content").isBlank()) return fail("请输入问题");
            Map<String, Object> u = r.user();
            add("bbs", map("id", id(), "content", r.s("content"), "category", r.s("category"), "contacts", r.s("contacts"), "address", r.s("address"),
                    "uid", r.s("uid"), "nickName", r.s("nickName").isEmpty() ? str(u, "nickName") : r.s("nickName"), "headImg", r.s("headImg"),
                    "subjectId", r.s("subjectId"), "country", "", "star", "0", "pubtime", now(), "status", config("bbsStatus"),
                    "officialReplayContent", "", "officialReplayNickName", "", "officialReplayHeadImg", "", "replayTime", ""));
            return ok("msg", "提问成功");
        });
        m.put("/api/bbs/bbsRedDot", r -> {
            String uid = r.s("uid"), qb = r.qb();
            boolean red = find("bbs", b -> eq(b, "uid", uid) && !str(b, "officialReplayContent").isEmpty() && !eq(b, "replySeen", "1")) != null;
            boolean sub = list("subscriptions", s -> eq(s, "qbNumber", qb)).stream().anyMatch(s -> find("news", n -> eq(n, "hzID", str(s, "hzId"))
                    && str(n, "pubtime").compareTo(str(s, "time")) > 0) != null);
            return map("status", "success", "msg", "ok", "object", map("bbsShowRed", String.valueOf(red), "subscribeShow", String.valueOf(sub)));
        });
        m.put("/api/index/bbsUrl", r -> ok(all("bbsUrls").get(0).entrySet().stream().flatMap(e -> java.util.stream.Stream.of(e.getKey(), e.getValue())).toArray()));
        // publishing
        m.put("/api/menuscript/addNew", Hz::addManuscript);
        m.put("/api/menuscript/check", Hz::check);
        m.put("/api/menuscript/list", r -> {
            List<Map<String, Object>> l = News.sorted(list("manuscripts", x -> opt(x, "hzID", r.s("hzID")) && opt(x, "status", r.s("status")) && opt(x, "type", r.s("type"))));
            l.forEach(x -> x.put("seen", "1"));
            return page(l, r, 10, "contentList");
        });
        m.put("/api/menuscript/listRedDot", r -> ok(
                "redDot_ok", String.valueOf(find("manuscripts", x -> eq(x, "hzID", r.s("hzID")) && eq(x, "status", "2") && !eq(x, "seen", "1")) != null),
                "redDot_fail", String.valueOf(find("manuscripts", x -> eq(x, "hzID", r.s("hzID")) && eq(x, "status", "3") && !eq(x, "seen", "1")) != null)));
        m.put("/api/menuscript/gotoRewrite", r -> {
            Map<String, Object> x = find("manuscripts", "id", r.s("id"));
            return x == null ? fail("稿件不存在") : ok(x.entrySet().stream().filter(e -> !e.getKey().equals("status")).flatMap(e -> java.util.stream.Stream.of(e.getKey(), e.getValue())).toArray());
        });
        m.put("/api/hz/getCheckReason", r -> ok("updateReason", config("updateReason"), "deleteReason", config("deleteReason")));
        m.put("/api/hm/onlineSub", r -> {
            if (r.s("applyPerson").isBlank() || r.s("contact").isBlank()) return fail("请填写联系人和联系方式");
            add("pubApplications", new LinkedHashMap<>(r.p)).put("time", now());
            return ok("msg", "申请已提交");
        });
        m.put("/api/menuscript/chatWithXQ", r -> { add("events", map("type", "chatWithXQ", "params", new LinkedHashMap<>(r.p), "time", now())); return ok(); });
    }

    /** Centres of a category (all when none asked), flagged for the user. */
    static List<Map<String, Object>> centres(Req r) {
        String qb = r.qb(), cat = r.s("category");
        return list("centres", c -> cat.isEmpty() || eq(c, "category", cat)).stream().map(c -> centre(c, qb)).collect(Collectors.toList());
    }

    static Map<String, Object> centre(Map<String, Object> c, String qb) {
        Map<String, Object> s = find("subscriptions", x -> eq(x, "qbNumber", qb) && eq(x, "hzId", str(c, "id")));
        return pick(c, null, "subscribe", String.valueOf(s != null), "homePage", String.valueOf(s != null && eq(s, "homePage", "true")),
                "subNum", String.valueOf(list("subscriptions", x -> eq(x, "hzId", str(c, "id"))).size()), "letterType", letter(str(c, "letter")));
    }

    static Object subscribe(Req r) {
        String qb = r.qb(), hz = r.s("hzId");
        Map<String, Object> c = find("centres", "id", hz);
        if (qb.isEmpty()) return fail("请先登录");
        if (c == null) return fail("中心不存在");
        boolean on = !"0".equals(r.s("type"));
        remove("subscriptions", s -> eq(s, "qbNumber", qb) && eq(s, "hzId", hz));
        if (on) add("subscriptions", map("qbNumber", qb, "hzId", hz, "category", str(c, "category"), "homePage", "false", "time", now()));
        return ok("id", hz, "category", str(c, "category"), "isSub", on, "msg", on ? "订阅成功" : "取消订阅成功");
    }

    static Object setHomePage(Req r) {
        String qb = r.qb(), hz = r.s("hzId");
        Map<String, Object> c = find("centres", "id", hz);
        if (qb.isEmpty() || c == null) return fail("设置失败");
        for (Map<String, Object> s : list("subscriptions", s -> eq(s, "qbNumber", qb))) s.put("homePage", "false");
        Map<String, Object> s = find("subscriptions", x -> eq(x, "qbNumber", qb) && eq(x, "hzId", hz));
        if (s == null) s = add("subscriptions", map("qbNumber", qb, "hzId", hz, "category", str(c, "category"), "time", now()));
        s.put("homePage", "true");
        return ok("id", hz, "category", str(c, "category"), "isSub", false, "point", Users.point(r, "point_homePage"));
    }

    static List<Map<String, Object>> bbs(Req r, java.util.function.Predicate<Map<String, Object>> f) {
        return News.sorted(list("bbs", b -> f.test(b) && opt(b, "category", r.s("category"))));
    }

    /** Title and content come Base64-encoded from the commit screen. */
    static String b64(String s) {
        try { return new String(Base64.getMimeDecoder().decode(s), java.nio.charset.StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** The content, once decoded, is the editor's JSON list, whose texts and picture notes are each Base64-encoded again. */
    static String content(String s) {
        String c = b64(s);
        try {
            List<Object> items = JSON.parseArray(c);
            for (Object o : items) if (o instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, Object> i = (Map<String, Object>) o;
                if ("text".equals(i.get("type"))) i.put("value", b64(str(i, "value")));
                if (!str(i, "imgNote").isEmpty()) i.put("imgNote", b64(str(i, "imgNote")));
            }
            return JSON.toJSONString(items);
        } catch (RuntimeException e) { return c; }
    }

    static Object addManuscript(Req r) {
        if (r.s("title").isBlank()) return fail("请输入标题");
        r.p.put("title", b64(r.s("title")));
        r.p.put("content", content(r.s("content")));
        Map<String, Object> x = find("manuscripts", "id", r.s("msId"));
        if (x == null) x = add("manuscripts", map("id", id()));
        String[] imgs = r.s("img").split("[|,]");
        x.putAll(map("uuid", r.s("uuid"), "hzID", r.s("hzID"), "account", r.s("account"), "title", r.s("title"), "newsTitle", r.s("title"), "content", r.s("content"),
                "img", r.s("img"), "type", r.s("type"), "lmType", str(find("users", "account", r.s("account")), "lmType"), "source", r.s("source"), "category", r.s("category"), "showType", r.s("showType"), "order", r.s("order"),
                "appImg1", imgs[0], "appImg2", imgs.length > 1 ? imgs[1] : "", "appImg3", imgs.length > 2 ? imgs[2] : "", "status", "1", "seen", "0", "pubtime", now()));
        return ok("msg", "提交成功", "id", x.get("id"));
    }

    /** Review: publish makes it a centre news item; update and delete send it back with a reason. */
    static Object check(Req r) {
        Map<String, Object> x = find("manuscripts", "id", r.s("msId"));
        if (x == null) return fail("稿件不存在");
        String op = r.s("checkOp");
        if (!r.s("title").isEmpty()) r.p.put("title", b64(r.s("title")));
        if (!r.s("content").isEmpty()) r.p.put("content", content(r.s("content")));
        for (String k : new String[]{"title", "content", "img", "source", "showType", "isIndexShow", "order"}) if (!r.s(k).isEmpty()) x.put(k, r.s(k));
        x.put("seen", "0");
        remove("news", n -> eq(n, "msId", str(x, "id")));
        if (op.equals("publish")) {
            x.put("status", "2");
            Map<String, Object> c = find("centres", "id", str(x, "hzID"));
            add("news", map("id", id(), "msId", x.get("id"), "title", x.get("title"), "summary", "", "content", x.get("content"), "img", str(x, "appImg1"),
                    "imgs", str(x, "img").replace(',', '|'), "pubtime", now(), "source", x.get("source"), "type", "zw", "newsType", "hzzw", "showType", x.get("showType"),
                    "hzID", x.get("hzID"), "hzTitle", str(c, "title"), "hzLogo", str(c, "logo"), "category", str(c, "category"), "hzType", "1", "pointNum", "0"));
        } else {
            x.put("status", "3");
            x.put(op.equals("delete") ? "deleteReason" : "modifyReason", r.s("checkReason"));
            x.put("checkReason", r.s("checkReason"));
        }
        return ok("msg", "操作成功");
    }
}
