// Backend stand-in: the friend circle (moods, comments, likes, visibility, reply records, red
// dots, shared news) and uploads with the files they are served back as.
package stub.backend;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class Circle {
    static final String FILES = "http://files.stub.example/files/";

    static void routes(Map<String, Backend.H> m) {
        m.put("/overseas/circle/insertMoodNew", r -> {
            if (Users.session(r) == null) return Users.expired();
            if (r.s("mood").isBlank() && r.s("imgs").isBlank()) return fail("内容不能为空");
            Map<String, Object> d = map("mid", id(), "createTime", now(), "type", "");
            for (String k : new String[]{"uid", "mood", "imgs", "imgWhs", "sltImgs", "location", "see", "remind", "meetingId", "hzId", "shareTJ", "userType", "managerType"})
                d.put(k, r.s(k));
            add("moods", d);
            for (String u : r.s("remind").split(",")) if (!u.isBlank()) record(u, r.s("uid"), d, "", "3", "提到了你");
            return ok("res", d.get("mid"), "point", Users.point(r, "point_mood"), "message", "发布成功");
        });
        m.put("/overseas/circle/moodListFriends", r -> moods(r, "friend", d -> eq(d, "uid", r.s("uid")) || friendOf(r.s("uid"), str(d, "uid"))));
        m.put("/overseas/circle/moodListQiao", r -> moods(r, "xq", d -> eq(d, "shareTJ", "1")));
        m.put("/overseas/circle/meetingMoodList", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) moods(r, "site", d -> opt(d, "meetingId", r.s("meetingId")) && !str(d, "meetingId").isEmpty());
            p.put("userCount", String.valueOf(list("enrolments", e -> eq(e, "siteId", r.s("meetingId")) && eq(e, "authStatus", "3")).size()));
            return p;
        });
        m.put("/overseas/circle/communityMoodList", r -> moods(r, "community", d -> !str(d, "hzId").isEmpty()));
        m.put("/overseas/circle/dynamicActivityMoodList", r -> moods(r, "", d -> !r.s("actKey").isEmpty() && (eq(d, "actKey", r.s("actKey")) || str(d, "mood").contains(r.s("actKey")))));
        m.put("/overseas/circle/tabMoodList", r -> {
            String owner = r.s("uid"), hz = r.s("hzId");
            return feed(visible(r.s("loginUid"), d -> eq(d, "uid", owner) || !hz.isEmpty() && eq(d, "hzId", hz)), r, r.s("loginUid"));
        });
        m.put("/overseas/circle/userMoodList", r -> {
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            for (Map<String, Object> d : visible(r.s("loginUid"), d -> eq(d, "uid", r.s("uid"))))
                byDay.computeIfAbsent(str(d, "createTime").substring(0, 10), k -> new ArrayList<>()).add(mood(d, r.s("loginUid")));
            return ok("res", byDay.entrySet().stream().map(e -> map("createTime", String.valueOf(java.sql.Date.valueOf(e.getKey()).getTime()), "moodList", e.getValue())).collect(Collectors.toList()), "totalNum", byDay.size());
        });
        m.put("/overseas/circle/delMyMood", r -> {
            if (Users.session(r) == null) return Users.expired();
            if (remove("moods", d -> eq(d, "mid", r.s("mid")) && eq(d, "uid", r.s("uid"))) == 0) return fail("动态不存在");
            remove("moodComments", c -> eq(c, "mid", r.s("mid")));
            remove("moodLikes", c -> eq(c, "mid", r.s("mid")));
            return ok("message", "删除成功");
        });
        m.put("/overseas/circle/addComment", r -> {
            if (Users.session(r) == null) return Users.expired();
            Map<String, Object> d = find("moods", "mid", r.s("mid"));
            if (d == null) return fail("该内容已删除");
            if (r.s("comment").isBlank()) return fail("评论不能为空");
            Map<String, Object> to = find("moodComments", "commentId", r.s("fcommentId"));
            Map<String, Object> c = add("moodComments", map("commentId", id(), "mid", r.s("mid"), "uid", r.s("uid"), "comment", r.s("comment"),
                    "fcommentId", r.s("fcommentId"), "toUid", str(to, "uid"), "createTime", now()));
            record(str(d, "uid"), r.s("uid"), d, r.s("comment"), "1", r.s("comment"));
            if (to != null && !eq(to, "uid", str(d, "uid"))) record(str(to, "uid"), r.s("uid"), d, r.s("comment"), "2", r.s("comment"));
            return ok("res", c.get("commentId"), "point", Users.point(r, "point_comment"), "message", "评论成功");
        });
        m.put("/overseas/circle/commentList", r -> {
            List<Map<String, Object>> l = comments(r.s("mid"));
            Map<String, Object> p = page(l, r, 30, "res");
            p.put("totalNum", l.size());
            return p;
        });
        m.put("/overseas/common/likeList", r -> {
            List<Map<String, Object>> l = likes(r.s("refId"));
            return ok("res", l, "totalNum", l.size());
        });
        m.put("/overseas/common/addOrCancelLike", r -> {
            if (Users.session(r) == null) return Users.expired();
            Map<String, Object> d = find("moods", "mid", r.s("refId"));
            if (d == null) return fail("该内容已删除");
            if (remove("moodLikes", l -> eq(l, "mid", r.s("refId")) && eq(l, "uid", r.s("uid"))) > 0) return ok("point", "0", "res", "0", "message", "已取消");
            add("moodLikes", map("mid", r.s("refId"), "uid", r.s("uid"), "createTime", now()));
            record(str(d, "uid"), r.s("uid"), d, "", "4", "赞了你");
            String p = Users.point(r, "point_like");
            return ok("point", p, "res", p, "message", "点赞成功");
        });
        m.put("/overseas/circle/delMyComment", r -> {
            if (Users.session(r) == null) return map("ok", "false", "message", "登录信息已失效");
            return remove("moodComments", c -> eq(c, "commentId", r.s("commentId")) && eq(c, "uid", r.s("uid"))) > 0
                    ? map("ok", "true", "message", "删除成功") : map("ok", "false", "message", "评论不存在");
        });
        m.put("/overseas/circle/visibility", r -> {
            String target = r.s("1".equals(r.s("type")) ? "noSeeId" : "noLookId");
            remove("visibility", v -> eq(v, "uid", r.s("uid")) && eq(v, "type", r.s("type")) && eq(v, "target", target));
            if ("1".equals(r.s("operTag"))) add("visibility", map("uid", r.s("uid"), "type", r.s("type"), "target", target));
            return ok("res", r.s("operTag"));
        });
        m.put("/overseas/circle/visibilityStatus", r -> ok("res", map("isNoSee", hidden(r.s("uid"), "1", r.s("targetUid")) ? "1" : "0",
                "isNoWantLook", hidden(r.s("uid"), "2", r.s("targetUid")) ? "1" : "0")));
        m.put("/overseas/circle/recordNum", r -> {
            List<Map<String, Object>> l = list("circleRecords", x -> eq(x, "moodUserId", r.s("uid")) && !eq(x, "read", "1"));
            return ok("code", "1000", "recordNum", String.valueOf(l.size()), "headImg", l.isEmpty() ? "" : str(l.get(0), "headImg"));
        });
        m.put("/overseas/circle/newRecordList", r -> {
            List<Map<String, Object>> l = list("circleRecords", x -> eq(x, "moodUserId", r.s("uid")) && !eq(x, "read", "1"));
            List<Map<String, Object>> out = l.stream().map(LinkedHashMap::new).collect(Collectors.toList());
            l.forEach(x -> x.put("read", "1"));
            return ok("res", out, "isHistoryMessage", false);
        });
        m.put("/overseas/circle/recordList", r -> page(list("circleRecords", x -> eq(x, "moodUserId", r.s("uid"))
                && (r.s("createTime").isEmpty() || str(x, "createTime").compareTo(r.s("createTime")) < 0)), r, 10, "res", "isHistoryMessage", true));
        m.put("/overseas/circle/clearAllRecord", r -> {
            remove("circleRecords", x -> eq(x, "moodUserId", r.s("uid")) && (r.s("time").isEmpty() || str(x, "createTime").compareTo(r.s("time")) <= 0));
            return ok();
        });
        m.put("/overseas/circle/userMood", r -> {
            Map<String, Object> d = find("moods", "mid", r.s("moodId"));
            if (d == null || !canSee(r.s("uid"), d)) return map("ok", false, "message", "该内容已删除");
            return ok("res", map("mood", mood(d, r.s("uid")), "likeList", likes(str(d, "mid")), "commentList", comments(str(d, "mid"))));
        });
        m.put("/overseas/circle/redDot", r -> {
            String uid = r.s("uid");
            Map<String, Object> f = newest(uid, "friend", d -> !eq(d, "uid", uid) && friendOf(uid, str(d, "uid")));
            Map<String, Object> c = newest(uid, "community", d -> !eq(d, "uid", uid) && !str(d, "hzId").isEmpty());
            Map<String, Object> u = find("users", "uid", uid);
            return ok("friendShow", String.valueOf(f != null), "friendHeadImg", f == null ? "" : str(find("users", "uid", str(f, "uid")), "headImg"),
                    "xqShow", String.valueOf(newest(uid, "xq", d -> !eq(d, "uid", uid) && eq(d, "shareTJ", "1")) != null),
                    "siteShow", String.valueOf(newest(uid, "site", d -> !eq(d, "uid", uid) && !str(d, "meetingId").isEmpty()
                            && find("enrolments", e -> eq(e, "siteId", str(d, "meetingId")) && eq(e, "qbUserId", str(u, "qbNumber"))) != null) != null),
                    "communityShow", String.valueOf(c != null), "communityheadImg", c == null ? "" : str(find("users", "uid", str(c, "uid")), "headImg"),
                    "mymeetingShow", String.valueOf(find("enrolments", e -> eq(e, "qbUserId", str(u, "qbNumber")) && eq(e, "statusSeen", "0")) != null),
                    "isShowMsRedot", "false");
        });
        m.put("/overseas/circle/shareNews", r -> {
            if (Users.session(r) == null) return Users.expired();
            Map<String, Object> d = map("mid", id(), "createTime", now(), "type", "news", "mood", "", "imgs", "", "see", "", "shareTJ", "0");
            for (String k : new String[]{"uid", "hzId", "userType", "managerType", "newsTitle", "newsUrl", "newsImgUrl", "newsDesc", "newsId", "zbType", "category"}) d.put(k, r.s(k));
            d.put("newsType", r.s("type"));
            add("moods", d);
            return ok("res", d.get("mid"), "point", Users.point(r, "point_share"));
        });
        m.put("/overseas/circle/siteList", r -> ok("res", list("enrolments", e -> eq(e, "qbUserId", r.s("qbUserId"))).stream()
                .map(e -> find("meetings", "siteId", str(e, "siteId"))).filter(Objects::nonNull).map(x -> Meetings.meet(x, r.s("qbUserId"))).collect(Collectors.toList())));
        // uploads
        m.put("/overseas/common/uploadimg", r -> {
            String url = upload(r);
            return url == null ? fail("上传失败") : ok("res", url);
        });
        for (String p : new String[]{"/overseas/common/uploadMoodImgNew", "/overseas/common/uploadMoodImgNoSLT", "/overseas/common/uploadImgM1NoSLT"})
            m.put(p, r -> {
                String url = upload(r);
                if (url == null) return fail("上传失败");
                Map<String, Object> img = map("img", url, "imgWh", size(r), "sltImg", p.endsWith("New") ? url : "");
                Map<String, Object> o = ok("res", JSON.toJSONString(img));
                o.putAll(img);
                return o;
            });
    }

    static Object moods(Req r, String seen, Predicate<Map<String, Object>> f) {
        String uid = r.s("uid");
        if (!seen.isEmpty() && r.page() == 1) {
            remove("circleSeen", s -> eq(s, "uid", uid) && eq(s, "list", seen));
            add("circleSeen", map("uid", uid, "list", seen, "time", now()));
        }
        return feed(visible(uid, f), r, uid);
    }

    static Object feed(List<Map<String, Object>> l, Req r, String viewer) {
        Map<String, Object> p = page(l.stream().map(d -> mood(d, viewer)).collect(Collectors.toList()), r, 20, "res");
        p.put("userCount", String.valueOf(l.stream().map(d -> str(d, "uid")).distinct().count()));
        return p;
    }

    /** Moods the viewer may see, newest first. */
    static List<Map<String, Object>> visible(String viewer, Predicate<Map<String, Object>> f) {
        List<Map<String, Object>> l = list("moods", d -> f.test(d) && canSee(viewer, d));
        l.sort(Comparator.comparing((Map<String, Object> d) -> str(d, "createTime")).reversed());
        return l;
    }

    static boolean canSee(String viewer, Map<String, Object> d) {
        String owner = str(d, "uid");
        if (owner.equals(viewer)) return true;
        if (!str(d, "see").isEmpty() && !has(d, "see", viewer)) return false;
        return !hidden(owner, "1", viewer) && !hidden(viewer, "2", owner);
    }

    /** Whether uid set a type 1 (do not let see) or type 2 (do not look at) rule for other, by uid or qbNumber. */
    static boolean hidden(String uid, String type, String other) {
        Map<String, Object> o = find("users", "uid", other);
        if (o == null) o = find("users", "qbNumber", other);
        Map<String, Object> ou = o;
        return find("visibility", v -> eq(v, "uid", uid) && eq(v, "type", type) && (eq(v, "target", other) || ou != null
                && (eq(v, "target", str(ou, "uid")) || eq(v, "target", str(ou, "qbNumber"))))) != null;
    }

    static boolean friendOf(String uid, String other) { return Users.friend(uid, other) != null; }

    static Map<String, Object> newest(String uid, String seen, Predicate<Map<String, Object>> f) {
        Map<String, Object> s = find("circleSeen", x -> eq(x, "uid", uid) && eq(x, "list", seen));
        List<Map<String, Object>> l = visible(uid, d -> f.test(d) && str(d, "createTime").compareTo(str(s, "time")) > 0);
        return l.isEmpty() ? null : l.get(0);
    }

    /** DongTai as the list screens read it. */
    static Map<String, Object> mood(Map<String, Object> d, String viewer) {
        Map<String, Object> u = find("users", "uid", str(d, "uid"));
        Map<String, Object> o = new LinkedHashMap<>(d);
        o.putAll(map("nickName", str(u, "nickName"), "headImg", str(u, "headImg"), "qbNumber", str(u, "qbNumber"), "link", eq(d, "type", "news"),
                "likeList", likes(str(d, "mid")), "commentList", comments(str(d, "mid")),
                "isLike", String.valueOf(find("moodLikes", l -> eq(l, "mid", str(d, "mid")) && eq(l, "uid", viewer)) != null)));
        return o;
    }

    static List<Map<String, Object>> likes(String mid) {
        return list("moodLikes", l -> eq(l, "mid", mid)).stream().map(l -> {
            Map<String, Object> u = find("users", "uid", str(l, "uid"));
            return map("uid", l.get("uid"), "nickName", str(u, "nickName"), "userName", str(u, "nickName"), "headImg", str(u, "headImg"), "createTime", l.get("createTime"));
        }).collect(Collectors.toList());
    }

    /** Comments oldest first, as Comment / CommentDetail. */
    static List<Map<String, Object>> comments(String mid) {
        List<Map<String, Object>> l = list("moodComments", c -> eq(c, "mid", mid)).stream().map(c -> {
            Map<String, Object> u = find("users", "uid", str(c, "uid")), to = find("users", "uid", str(c, "toUid"));
            return pick(c, null, "nickName", str(u, "nickName"), "qbNumber", str(u, "qbNumber"), "headImg", str(u, "headImg"), "toNickName", str(to, "nickName"));
        }).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    /** A reply record (CircleReplyListBean) for the owner of a mood or comment. */
    static void record(String forUid, String byUid, Map<String, Object> d, String content, String type, String text) {
        if (forUid.isEmpty() || forUid.equals(byUid)) return;
        Map<String, Object> by = find("users", "uid", byUid);
        String img = str(d, "imgs").split(",")[0];
        add("circleRecords", map("id", id(), "moodUserId", forUid, "commUserId", byUid, "replyUserId", forUid, "moodId", d.get("mid"), "commId", "",
                "type", type, "content", content.isEmpty() ? text : content, "headImg", str(by, "headImg"), "nickName", str(by, "nickName"),
                "moodContent", str(d, "mood"), "moodImg", img, "createTime", now(), "read", "0"));
    }

    /** Keeps the first uploaded file and returns the URL it is served at. */
    static String upload(Req r) {
        if (r.files.isEmpty()) return null;
        Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
        String name = r.s(f.getKey()), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String id = id();
        add("uploads", map("id", id, "name", name, "part", f.getKey(), "bytes", f.getValue(), "uid", r.s("uid"), "time", now()));
        return FILES + id + ext;
    }

    static String size(Req r) {
        try {
            java.awt.image.BufferedImage i = ImageIO.read(new ByteArrayInputStream(r.files.values().iterator().next()));
            return i == null ? "0-0" : i.getWidth() + "-" + i.getHeight();
        } catch (Exception e) { return "0-0"; }
    }
}
