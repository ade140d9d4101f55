// Backend stand-in: news, special topics, live rooms, channels, comments, likes, reports,
// favourites and search.
package stub.backend;

import com.alibaba.fastjson.JSON;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class News {
    static void routes(Map<String, Backend.H> m) {
        m.put("/api/news/qwzx/newsList", r -> page(news(r, n -> opt(n, "type", r.s("type"))), r, 20, "contentList", "hotList", hot()));
        m.put("/api/news/country/newsList", r -> page(news(r, n -> true), r, 10, "contentList"));
        m.put("/api/getNewsDetail.do", News::detail);
        m.put("/api/hz/newsDetail", News::detail);
        m.put("/api/getMoreNews.do", News::more);
        m.put("/api/news/ztMoreNews", News::ztMore);
        m.put("/api/index/country/todayNews.do", r -> ok("contentList", brief(list("news", n -> eq(n, "today", "1") && country(n, r.s("country"))))));
        m.put("/api/index/getIndexHitNewYorkList", r -> ok("contentList", brief(list("news", n -> eq(n, "country", "CA")))));
        m.put("/api/index/getAzwyList", r -> ok("contentList", brief(list("news", n -> eq(n, "country", "Australia")))));
        m.put("/api/hz/getFunJapanChannel", r -> ok("contentList", all("japanChannels")));
        m.put("/api/index/getFunJapanList", r -> ok("object", brief(list("news", n -> eq(n, "country", "Japan")))));
        m.put("/api/index/indexNews", r -> ok("contentList", brief(list("news", n -> eq(n, "channel", r.s("channel"))))));
        m.put("/api/hz/index/hzNewsList", r -> ok("contentList", brief(centreNews(r.s("category").replace("indexQT", "qt"), r.s("country")))));
        m.put("/api/hz/news/getNewQTNewsList", r -> page(brief(centreNews("qt", "")), r, 10, "contentList"));
        m.put("/api/activity/indexActivityList", r -> ok("contentList", list("activities", a -> country(a, r.s("country")))));
        m.put("/api/activity/List", r -> page(list("activities", a -> country(a, r.s("country"))), r, 10, "contentList"));
        m.put("/api/news/qwlist.do", r -> page(brief(list("news", n -> eq(n, "channel", r.s("channelCode")))), r, 24, "contentList"));
        m.put("/qwapi/getThirdChannelList.do", r -> page(brief(list("news", n -> eq(n, "channel", r.s("channel2")) && opt(n, "lanmu", r.s("channel3")))), r, 10, "contentlist"));
        m.put("/api/qxlist.do", r -> page(brief(list("news", n -> eq(n, "localColumn", r.s("localColumn")) && opt(n, "preColumn", r.s("preColumn")))), r, 10, "contentlist"));
        m.put("/api/qx/getqx", r -> ok("content", JSON.toJSONString(find("qxColumns", "columnCode", r.s("code")))));
        m.put("/api/hz/getqxList", r -> ok("contentList", all("qxColumns")));
        m.put("/api/liveroom/list.do", r -> page(list("liveroom", l -> opt(l, "zbDid", r.s("zbDid"))), r, 20, "commentList"));
        m.put("/api/push/historyList", r -> page(list("pushHistory", h -> str(h, "pubtime").compareTo(r.s("time")) > 0), r, 10, "contentList"));
        m.put("/api/hz/getAllChannel", r -> ok("contentList", list("channels", c -> !eq(c, "group", "news"))));
        m.put("/api/hz/getNewsChannel", r -> ok("contentList", list("channels", c -> eq(c, "group", "news"))));
        m.put("/api/hz/getDynamicColumn", r -> ok("contentList", all("qyColumns")));
        m.put("/ajaxapi/getQbHjHtml", r -> ok("data", "", "hj_html", all("hjChannels")));
        m.put("/api/comment/getCommentTotal.do", r -> ok("comment_total", String.valueOf(comments(r).size())));
        m.put("/api/comment/getCommentList.do", r -> page(comments(r), r, 10, "commentList"));
        m.put("/api/comment/addComment.do", News::addComment);
        m.put("/api/comment/addTipOff", r -> { add("reports", map("id", id(), "type", r.s("type"), "reportedId", r.s("reportedId"), "reportedReason", r.s("reportedReason"), "uid", r.s("uid"), "time", now())); return ok(); });
        m.put("/api/zw/addLike", r -> {
            Map<String, Object> n = find("news", "id", r.s("id"));
            if (n == null) return fail("内容不存在");
            n.put("pointNum", String.valueOf(r_int(n, "pointNum") + 1));
            return ok("pointNum", n.get("pointNum"));
        });
        m.put("/api/collection/addCollection", News::addCollection);
        m.put("/api/collection/batchDeleteCollection", r -> {
            List<String> ids = Arrays.asList(r.s("ids", "id").split(","));
            remove("collections", c -> eq(c, "uid", r.s("uid")) && ids.contains(str(c, "id")));
            return ok();
        });
        m.put("/api/collection/isCollection", r -> ok("collectStatus", find("collections", c -> eq(c, "uid", r.s("uid"))
                && (eq(c, "id", r.s("id")) || !r.s("url").isEmpty() && eq(c, "url", r.s("url")))) == null ? "0" : "1"));
        m.put("/api/collection/getCollectionList", r -> page(list("collections", c -> eq(c, "uid", r.s("uid"))), r, 10, "contentList"));
        m.put("/api/search/searchList", r -> search(r, n -> str(n, "hzID").isEmpty()));
        m.put("/api/hm/getSearchHzHxNews", r -> search(r, n -> !str(n, "hzID").isEmpty()));
        m.put("/api/search/hotSearchList", r -> ok("contentList", all("hotSearch").stream()
                .sorted(Comparator.comparing(h -> -r_int(h, "count"))).limit(10).map(h -> pick(h, new String[]{"title"})).collect(Collectors.toList())));
    }

    static int r_int(Map<String, Object> d, String k) {
        try { return Integer.parseInt(str(d, k)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean country(Map<String, Object> d, String c) { return c.isEmpty() || str(d, "country").isEmpty() || eq(d, "country", c); }

    /** Newest first. */
    static List<Map<String, Object>> sorted(List<Map<String, Object>> l) {
        l.sort(Comparator.comparing((Map<String, Object> d) -> str(d, "pubtime")).reversed());
        return l;
    }

    /** General news (not a centre's) filtered by channel, lanmu and country. */
    static List<Map<String, Object>> news(Req r, Predicate<Map<String, Object>> f) {
        return brief(sorted(list("news", n -> str(n, "hzID").isEmpty() && opt(n, "channel", r.s("channel", "channelCode"))
                && opt(n, "lanmu", r.s("lanmu")) && country(n, r.s("country")) && f.test(n))));
    }

    static List<Map<String, Object>> centreNews(String category, String country) {
        return sorted(list("news", n -> !str(n, "hzID").isEmpty() && (category.isEmpty() || eq(n, "category", category)) && country(n, country)));
    }

    /** List items: the news without its body. */
    static List<Map<String, Object>> brief(List<Map<String, Object>> l) {
        return l.stream().map(News::brief).collect(Collectors.toCollection(ArrayList::new));
    }

    static Map<String, Object> brief(Map<String, Object> n) {
        Map<String, Object> b = new LinkedHashMap<>(n);
        b.remove("content");
        b.remove("ztContent");
        b.remove("columns");
        return b;
    }

    static List<Map<String, Object>> hot() {
        List<Map<String, Object>> l = list("news", n -> str(n, "hzID").isEmpty() && !str(n, "channel").isEmpty());
        l.sort(Comparator.comparing(n -> -r_int(n, "pointNum")));
        return brief(l.subList(0, Math.min(4, l.size())));
    }

    static Object detail(Req r) {
        Map<String, Object> n = find("news", "id", r.s("id"));
        if (n == null) return map("status", "failed", "msg", "新闻不存在", "message", "新闻不存在");
        Map<String, Object> d = new LinkedHashMap<>(n);
        String qb = r.qb();
        if (!str(n, "hzID").isEmpty()) {
            d.put("hzIsSub", String.valueOf(find("subscriptions", s -> eq(s, "qbNumber", qb) && eq(s, "hzId", str(n, "hzID"))) != null));
            d.put("hzSubNum", String.valueOf(list("subscriptions", s -> eq(s, "hzId", str(n, "hzID"))).size()));
        }
        if (eq(n, "type", "zt")) {
            List<Map<String, Object>> cols = new ArrayList<>();
            for (Object o : (List<?>) n.getOrDefault("columns", List.of())) {
                @SuppressWarnings("unchecked") Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
                List<Map<String, Object>> items = ztItems(str(n, "id"), str(c, "lm_id"));
                c.put("news", items.subList(0, Math.min(4, items.size())));
                c.put("isLastPage", String.valueOf(items.size() <= 4));
                c.put("showMoreButton", items.size() > 4);
                cols.add(c);
            }
            d.put("content", cols);
        }
        d.remove("columns");
        List<Map<String, Object>> rel = brief(list("news", o -> !eq(o, "id", str(n, "id")) && !str(n, "channel").isEmpty() && eq(o, "channel", str(n, "channel"))));
        return ok("news", d, "relatedNews", rel.subList(0, Math.min(3, rel.size())), "count", String.valueOf(list("comments", c -> eq(c, "newsId", str(n, "id"))).size()),
                "type", str(n, "type"), "id", str(n, "id"));
    }

    static List<Map<String, Object>> ztItems(String zt, String lm) {
        return brief(list("news", o -> eq(o, "ztId", zt) && eq(o, "lmId", lm)));
    }

    static Object more(Req r) {
        Map<String, Object> n = find("news", "id", r.s("id"));
        List<Map<String, Object>> l = n == null ? new ArrayList<>() : news(r, o -> !eq(o, "id", str(n, "id")) && eq(o, "channel", str(n, "channel")));
        return page(l, r, 3, "contentlist");
    }

    static Object ztMore(Req r) {
        List<Map<String, Object>> items = ztItems(r.s("ztId"), r.s("lmId"));
        Map<String, Object> m = page(items, r, 10, "contentList");
        m.put("news", m.get("contentList"));
        return m;
    }

    static List<Map<String, Object>> comments(Req r) {
        return list("comments", c -> eq(c, "newsId", r.s("id")) && !eq(c, "status", "0"));
    }

    static Object addComment(Req r) {
        if (r.s("content").isBlank()) return fail("评论内容不能为空");
        Map<String, Object> u = r.user();
        add("comments", map("id", id(), "newsId", r.s("id"), "type", r.s("type"), "uid", r.s("uid"), "username", u == null ? "网友" : u.get("nickName"),
                "imgUrl", u == null ? "" : u.get("headImg"), "content", r.s("content"), "posttime", now(), "status", config("commentStatus")));
        return ok();
    }

    @SuppressWarnings("unchecked")
    static Object addCollection(Req r) {
        Object l = r.p.get("collectionList");
        if (!(l instanceof List)) return fail("参数错误");
        for (Object o : (List<Object>) l) {
            Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
            remove("collections", x -> eq(x, "uid", r.s("uid")) && eq(x, "id", str(c, "id")));
            c.put("uid", r.s("uid"));
            if (str(c, "collectTime").isEmpty()) c.put("collectTime", now());
            add("collections", c);
        }
        return ok();
    }

    static Object search(Req r, Predicate<Map<String, Object>> f) {
        String k = r.s("keyword");
        if (!k.isBlank()) {
            Map<String, Object> h = find("hotSearch", "title", k);
            if (h == null) h = add("hotSearch", map("title", k, "count", 0));
            h.put("count", r_int(h, "count") + 1);
        }
        return page(brief(sorted(list("news", n -> f.test(n) && !k.isBlank() && (str(n, "title") + str(n, "summary")).contains(k)))), r, 10, "contentlist");
    }
}
