// Backend stand-in: meetings (lists, detail, attendees, audit, files, speakers, lottery) and
// enrolment (notice, invitation code, form pages, answers, uploads, routes, submit, ticket).
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class Meetings {
    static final Map<String, String> UPLOAD_FIELDS = Map.of("file1", "sIDPhoto", "file2", "sPassportPhoto", "file3", "sPhotoOne", "file4", "sPhotoTwo");

    static void routes(Map<String, Backend.H> m) {
        m.put("/api/conference/getAllconferencelist", r -> meetings(r, x -> true));
        m.put("/api/conference/list", r -> meetings(r, x -> true));
        m.put("/api/conference/getconferencelist", r -> meetings(r, x -> News.country(x, r.s("country")) && (r.s("status").isEmpty() || phase(x).equals(r.s("status")))));
        m.put("/api/conference/getconferencesByKey", r -> meetings(r, x -> !r.s("keyword").isBlank() && (str(x, "conferenceName") + str(x, "city")).contains(r.s("keyword"))));
        m.put("/api/conference/myConference", r -> meetings(r, x -> enrolment(str(x, "siteId"), r.qb()) != null));
        m.put("/api/index/getindexconference", r -> {
            String qb = r.qb();
            List<Map<String, Object>> l = list("meetings", x -> News.country(x, r.s("country")));
            return ok("data", List.of(map("bmz", group(l, qb, "0")), map("wks", group(l, qb, "-1", "3")), map("jxz", group(l, qb, "2")), map("yjs", group(l, qb, "1"))));
        });
        m.put("/overseas/circle/getConference", r -> {
            Map<String, Object> x = find("meetings", "siteId", r.s("siteId"));
            Map<String, Object> u = find("users", "uid", r.s("uid"));
            return x == null ? fail("会议不存在") : ok("data", meet(x, str(u, "qbNumber")));
        });
        m.put("/api/conference/get", r -> {
            Map<String, Object> x = find("meetings", "siteId", r.s("id", "siteId"));
            if (x == null) return fail("会议不存在");
            Map<String, Object> d = meet(x, r.qb());
            Map<String, Object> e = enrolment(str(x, "siteId"), r.qb());
            d.putAll(map("startTimeDate", ms(str(x, "startTime")), "endTimeDate", ms(str(x, "endTime")), "status", phase(x), "join", e != null && eq(e, "authStatus", "3") ? "1" : "0", "isRegister", "0".equals(phase(x)) ? "1" : "0",
                    "isCollect", String.valueOf(find("meetingFavourites", f -> eq(f, "siteId", str(x, "siteId")) && eq(f, "qbUserId", r.qb())) != null)));
            return ok("data", d);
        });
        m.put("/api/conferencecircle/conferenceList", r -> {
            Map<String, Object> u = find("users", "uid", r.s("uid"));
            String qb = str(u, "qbNumber");
            List<Map<String, Object>> l = list("meetings", x -> enrolment(str(x, "siteId"), qb) != null || has(x, "managers", qb));
            return ok("data", l.stream().map(x -> meet(x, qb)).collect(Collectors.toList()), "isMeetingManager", String.valueOf(l.stream().anyMatch(x -> has(x, "managers", qb))));
        });
        m.put("/api/conference/listSpeaker", r -> ok("data", list("speakers", s -> eq(s, "siteId", r.s("siteId")))));
        m.put("/api/conference/collection", r -> {
            if (remove("meetingFavourites", f -> eq(f, "siteId", r.s("siteId")) && eq(f, "qbUserId", r.qb())) > 0) return ok("message", "已取消收藏");
            add("meetingFavourites", map("siteId", r.s("siteId"), "qbUserId", r.qb(), "time", now()));
            return ok("message", "收藏成功");
        });
        m.put("/api/cusModel/mySiteFile", r -> page(list("files", f -> eq(f, "siteId", r.s("siteId"))), r, 20, "data"));
        // attendees and audit
        m.put("/overseas/circle/siteUserList", r -> {
            Map<String, Object> p = page(attendees(r, e -> eq(e, "authStatus", "3")).stream().map(a -> {
                Map<String, Object> u = find("users", "qbNumber", str(a, "qbNumber"));
                return pick(Users.contact(r.s("uid"), u == null ? a : u), null, "realName", a.get("realName"));
            }).collect(Collectors.toList()), r, 20, "res");
            p.put("ok", "true");
            return p;
        });
        m.put("/overseas/circle/userListBySite", r -> page(attendees(r, e -> r.s("listType").isEmpty() || "-1".equals(r.s("listType")) || eq(e, "attendStatus", r.s("listType"))), r, 40, "data"));
        m.put("/overseas/circle/userListBySiteAuth", r -> page(attendees(r, e -> r.s("listType").isEmpty() || "-2".equals(r.s("listType")) || eq(e, "authStatus", r.s("listType"))), r, 40, "data"));
        m.put("/overseas/circle/queryUserListBySiteId", r -> page(attendees(r, e -> true), r, 20, "data"));
        m.put("/overseas/circle/queryUserListBySiteAuth", r -> page(attendees(r, e -> true), r, 20, "data"));
        m.put("/api/cusContent/getAuthStatus", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.s("qbNumber"));
            return e == null ? fail("未报名") : ok("authStatus", str(e, "authStatus"), "rejectOpinion", str(e, "rejectOpinion"), "retreatOpinion", str(e, "retreatOpinion"));
        });
        m.put("/api/cusContent/editAuthStatus", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.s("qbNumber"));
            if (e == null) return fail("未报名");
            if (!manager(r)) return fail("没有审核权限");
            String s = r.s("authStatus");
            if (!Set.of("3", "2", "-1").contains(s)) return fail("审核状态错误");
            e.putAll(map("authStatus", s, "rejectOpinion", r.s("rejectOpinion"), "retreatOpinion", r.s("retreatOpinion"), "statusSeen", "0", "auditTime", now()));
            return ok("msg", "操作成功");
        });
        m.put("/api/cusContent/delUserInfo", r -> {
            if (!manager(r)) return fail("没有权限");
            return remove("enrolments", e -> eq(e, "siteId", r.s("siteId")) && eq(e, "qbUserId", r.s("qbNumber"))) > 0 ? ok("msg", "已删除") : fail("未报名");
        });
        // enrolment
        m.put("/api/cusContent/getEnrollNotice", r -> {
            Map<String, Object> x = find("meetings", "siteId", r.s("siteId"));
            return x == null ? fail("会议不存在") : ok("data", pick(x, new String[]{"siteId", "startTime", "endTime", "expectedNum", "feeDesc", "feeDescEn", "regNotice", "regNoticeEn", "regWay", "addTime"}),
                    "regNotice", x.get("regNotice"));
        });
        m.put("/api/cusContent/saveEnrollNotice", r -> {
            Map<String, Object> e = enrol(r);
            if (e == null) return fail("会议不存在或未登录");
            e.put("readStatus", "1");
            return ok("data", map("readStatus", "1"));
        });
        m.put("/api/cusContent/getEnrollStatus", r -> {
            Map<String, Object> x = find("meetings", "siteId", r.s("siteId"));
            if (x == null) return fail("会议不存在");
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            if (e != null) e.put("statusSeen", "1");
            return ok("data", signUp(x, e, r.qb()));
        });
        m.put("/api/cusContent/saveInvitationCode", r -> {
            Map<String, Object> e = enrol(r);
            if (e == null) return fail("会议不存在或未登录");
            String code = r.s("invitationCode");
            if (code.isEmpty()) {
                if (eq(find("meetings", "siteId", r.s("siteId")), "isYaoYue", "1")) return fail("本会议为邀约会议，请填写邀请码");
                e.put("inviteCode", "-");
                return ok("message", "已跳过");
            }
            Map<String, Object> c = find("inviteCodes", x -> eq(x, "siteId", r.s("siteId")) && eq(x, "code", code));
            if (c == null || !str(c, "usedBy").isEmpty() && !eq(c, "usedBy", r.qb())) return fail("邀请码无效");
            c.put("usedBy", r.qb());
            e.put("inviteCode", code);
            return ok("message", "邀请码验证成功");
        });
        m.put("/api/cusModel", r -> ok("data", cn(r) ? cnModels(r) : map("list", models(r.s("pageTage")), "desc", str(formPage(r.s("pageTage")), "desc"))));
        m.put("/api/cusModel/getModelItem", r -> ok("data", cn(r) ? cnModels(r) : models(r.s("pageTage"))));
        m.put("/api/cusContent/getEnroll", r -> ok("data", answers(enrolment(r.s("siteId"), r.qb()))));
        m.put("/api/cusContent/getEnrollRtime", r -> ok("data", answers(enrolment(r.s("siteId"), r.qb()))));
        m.put("/api/cusContent/enroll", Meetings::enroll);
        m.put("/api/cusContent/upload2", Meetings::upload);
        m.put("/api/cusContent/upload", Meetings::upload);
        m.put("/api/cusModel/pageTage", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            if (cn(r)) {
                List<Object> names = others().stream().map(p -> p.get("name")).collect(Collectors.toList());
                if (find("routes", "siteId", r.s("siteId")) != null) names.add("参访路线");
                return ok("data", names);
            }
            List<Map<String, Object>> pages = others().stream().map(p -> pageRow(r, e, p)).collect(Collectors.toList());
            if (find("routes", "siteId", r.s("siteId")) != null) pages.add(routeRow(e));
            return ok("data", pages);
        });
        m.put("/api/cusModel/selectUserMsg", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            List<Map<String, Object>> msgs = all("formPages").stream().map(p -> pageRow(r, e, p)).collect(Collectors.toList());
            msgs.add(0, map("name", "报名须知", "status", eq(e, "readStatus", "1") ? 1 : 0, "canModify", 0));
            if (find("routes", "siteId", r.s("siteId")) != null) msgs.add(routeRow(e));
            if (eq(e, "authStatus", "3")) msgs.add(map("name", "电子门票", "status", 1, "canModify", 0));
            return ok("data", map("msgs", msgs, "status", e == null ? 0 : News.r_int(e, "authStatus"),
                    "opinion", e == null ? "" : str(e, "retreatOpinion") + str(e, "rejectOpinion")));
        });
        m.put("/api/cusModel/mySite", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            return ok("data", map("opinion", e == null ? "" : str(e, "retreatOpinion") + str(e, "rejectOpinion"), "status", e == null ? 0 : News.r_int(e, "authStatus"),
                    "msgs", List.of("notice", "agenda", "files").stream().map(k -> map("name", map("notice", "报名须知", "agenda", "会议日程", "files", "会议资料").get(k),
                            "selectUrl", base(r) + "cusModel/siteInfo?siteId=" + r.s("siteId") + "&kind=" + k, "status", 1, "canModify", 0)).collect(Collectors.toList())));
        });
        m.put("/api/cusModel/siteInfo", r -> {
            Map<String, Object> x = find("meetings", "siteId", r.s("siteId"));
            if (x == null) return fail("会议不存在");
            return ok("data", "files".equals(r.s("kind")) ? list("files", f -> eq(f, "siteId", r.s("siteId"))) : str(x, "agenda".equals(r.s("kind")) ? "agenda" : "regNotice"));
        });
        m.put("/api/cusContent/submitQT", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            if (e == null) return fail("请先填写报名信息");
            List<String> missing = others().stream().filter(p -> eq(p, "mustFill", "1") && !done(e, str(p, "pageTage"))).map(p -> str(p, "name")).collect(Collectors.toList());
            if (!missing.isEmpty()) return fail("请先完成：" + String.join("、", missing));
            e.put("qtDone", "1");
            return ok("message", "提交成功");
        });
        m.put("/api/cusContent/submitAll", r -> {
            Map<String, Object> x = find("meetings", "siteId", r.s("siteId"));
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            if (x == null || e == null) return fail("请先填写报名信息");
            if (!editable(e)) return fail("报名已提交");
            Map<String, Object> s = contentStatus(x, e);
            if (!eq(e, "readStatus", "1")) return fail("请先阅读报名须知");
            if (!eq(s, "sYaoYueMa", "1")) return fail("请先填写邀请码");
            if (!eq(s, "sJiBenXinXi", "1")) return fail("请先填写基本信息");
            e.putAll(map("authStatus", "1", "submitTime", now(), "statusSeen", "1"));
            return ok("message", "报名已提交，请等待审核");
        });
        m.put("/api/cusContent/getEnrollInfo", r -> {
            Map<String, Object> a = answers(enrolment(r.s("siteId"), r.qb()));
            return ok("data", all("formModels").stream().map(f -> map("key", f.get("label"), "value", str(a, str(f, "field")), "type", f.get("dataType"),
                    "mustFill", f.get("mustFill"), "field", f.get("field"))).collect(Collectors.toList()));
        });
        m.put("/api/conference/getEnroll", r -> {
            Map<String, Object> x = find("meetings", "siteId", r.s("siteId"));
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            if (x == null || e == null || !eq(e, "authStatus", "3")) return fail("审核通过后才有电子票");
            return ok("data", ticket(x, e));
        });
        m.put("/api/conference/enrollSuccess", r -> ok("data", list("enrolments", e -> eq(e, "qbUserId", r.qb()) && eq(e, "authStatus", "3")).stream()
                .map(e -> ticket(find("meetings", "siteId", str(e, "siteId")), e)).collect(Collectors.toList())));
        m.put("/api/cusModel/listCity", r -> {
            String type = r.s("type"), level = "1".equals(type) ? "shi" : "2".equals(type) ? "qu" : "sheng";
            List<Map<String, Object>> l = list("regions", g -> eq(g, "level", level) && ("sheng".equals(level) || eq(g, "parent", r.s("id"))))
                    .stream().map(g -> pick(g, new String[]{"id", "name"})).collect(Collectors.toList());
            return ok("data", map("sheng", "sheng".equals(level) ? l : List.of(), "shi", "shi".equals(level) ? l : List.of(), "qu", "qu".equals(level) ? l : List.of()));
        });
        m.put("/api/cusContent/getVisitRoute", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            List<Map<String, Object>> l = list("routes", x -> eq(x, "siteId", r.s("siteId"))).stream()
                    .map(x -> pick(x, null, "isSelect", e != null && eq(e, "routeId", str(x, "id")) ? "1" : "0",
                            "applicants", String.valueOf(list("enrolments", o -> eq(o, "routeId", str(x, "id"))).size()))).collect(Collectors.toList());
            return ok("data", cn(r) ? l : map("desc", str(find("meetings", "siteId", r.s("siteId")), "routeDesc"), "list", l));
        });
        m.put("/api/cusContent/saveVisitRoute", r -> {
            Map<String, Object> e = enrol(r);
            Map<String, Object> route = find("routes", x -> eq(x, "id", r.s("visitRoute")) && eq(x, "siteId", r.s("siteId")));
            if (e == null || route == null) return fail("路线不存在");
            if (list("enrolments", o -> eq(o, "routeId", str(route, "id")) && o != e).size() >= News.r_int(route, "expectedNum") && News.r_int(route, "expectedNum") > 0)
                return fail("该路线名额已满");
            e.put("routeId", route.get("id"));
            return ok("message", "保存成功");
        });
        // lottery
        m.put("/overseas/choujiang/queryMeeting", r -> {
            Map<String, Object> x = find("meetings", y -> eq(y, "isLuckDraw", "1") && phase(y).equals("2") && enrolment(str(y, "siteId"), r.qb()) != null);
            return x == null ? fail("当前没有可参加抽奖的会议") : ok("res", map("siteId", x.get("siteId"), "isLuckDraw", "1"));
        });
        m.put("/overseas/choujiang/luckDraw", r -> {
            Map<String, Object> x = find("meetings", y -> eq(y, "isLuckDraw", "1") && phase(y).equals("2") && enrolment(str(y, "siteId"), r.qb()) != null);
            if (x == null) return fail("当前没有可参加抽奖的会议");
            if (find("lottery", l -> eq(l, "siteId", str(x, "siteId")) && eq(l, "qbUserId", r.qb())) != null) return fail("您已经参加过抽奖");
            add("lottery", map("siteId", x.get("siteId"), "qbUserId", r.qb(), "uid", r.s("uid"), "time", now()));
            return ok("res", x.get("siteId"), "message", "已参加抽奖");
        });
        m.put("/api/cusModel/lottery", r -> {
            Map<String, Object> e = enrolment(r.s("siteId"), r.qb());
            boolean may = e != null && eq(e, "authStatus", "3") && find("lottery", l -> eq(l, "siteId", r.s("siteId")) && eq(l, "qbUserId", r.qb())) == null;
            Map<String, Object> o = ok("msg", may ? "可以抽奖" : "不能抽奖");
            o.put("status", may ? "1" : "0");
            return o;
        });
    }

    /** The second copy of the enrolment screens (cn package, conf.* host) reads bare lists where the other reads {list, desc}. */
    static boolean cn(Req r) { return r.host.startsWith("conf."); }

    /** The cn copy numbers its form pages its own way: 2 basic, 6 contact, 5 education, 3 work, 4 arrival and departure, 7 accompanying staff; its page of other information asks by the page's name. */
    static String cnPage(Req r) {
        String p = r.s("pageTage");
        Map<String, Object> named = find("formPages", "name", p);
        return !cn(r) ? p : named != null ? str(named, "pageTage") : Map.of("2", "jbxx", "6", "2", "5", "3", "3", "5", "4", "7", "7", "8").getOrDefault(p, p);
    }

    /** The cn copy reads a field's options as the JSON text in data. */
    static List<Map<String, Object>> cnModels(Req r) {
        return models(cnPage(r)).stream().map(f -> f.containsKey("otherList") ? pick(f, null, "data", JSON.toJSONString(f.get("otherList"))) : f).collect(Collectors.toList());
    }

    /** A form page's row in the step lists: the page's form is fetched from its selectUrl. */
    static Map<String, Object> pageRow(Req r, Map<String, Object> e, Map<String, Object> p) {
        return map("name", p.get("name"), "pageTage", p.get("pageTage"), "status", done(e, str(p, "pageTage")) ? 1 : 0,
                "canModify", editable(e) ? 1 : 0, "selectUrl", base(r) + "cusModel?siteId=" + r.s("siteId") + "&pageTage=" + p.get("pageTage"));
    }

    static Map<String, Object> routeRow(Map<String, Object> e) {
        return map("name", "参访路线", "status", str(e, "routeId").isEmpty() ? 0 : 1, "canModify", editable(e) ? 1 : 0);
    }

    static String base(Req r) { return cn(r) ? "http://" + r.host + "/api/" : "http://api.service.example/meeting/api/"; }

    /** Meeting phase as the list filter codes it: 0 enrolling, -1 enrolment not open yet, 3 enrolment closed, 2 running, 1 finished. */
    static String phase(Map<String, Object> x) {
        String t = now().substring(0, 16);
        if (t.compareTo(str(x, "endTime")) > 0) return "1";
        if (t.compareTo(str(x, "startTime")) >= 0) return "2";
        if (t.compareTo(str(x, "applyStart")) < 0) return "-1";
        return t.compareTo(str(x, "applyEnd")) <= 0 ? "0" : "3";
    }

    static long ms(String t) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime(); } catch (Exception e) { return 0; }
    }

    static Map<String, Object> enrolment(String siteId, String qb) {
        return qb.isEmpty() ? null : find("enrolments", e -> eq(e, "siteId", siteId) && eq(e, "qbUserId", qb));
    }

    /** The user's enrolment, created on first use. */
    static Map<String, Object> enrol(Req r) {
        String qb = r.qb();
        if (qb.isEmpty() || find("meetings", "siteId", r.s("siteId")) == null) return null;
        Map<String, Object> e = enrolment(r.s("siteId"), qb);
        return e != null ? e : add("enrolments", map("id", id(), "siteId", r.s("siteId"), "qbUserId", qb, "readStatus", "0", "inviteCode", "", "routeId", "",
                "authStatus", "0", "attendStatus", "0", "rejectOpinion", "", "retreatOpinion", "", "answers", new LinkedHashMap<>(), "pages", new LinkedHashMap<>(),
                "statusSeen", "1", "addTime", now()));
    }

    static boolean editable(Map<String, Object> e) { return e == null || Set.of("0", "-1", "").contains(str(e, "authStatus")); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sub(Map<String, Object> e, String k) {
        return e == null ? new LinkedHashMap<>() : (Map<String, Object>) e.computeIfAbsent(k, x -> new LinkedHashMap<>());
    }

    static Map<String, Object> answers(Map<String, Object> e) { return sub(e, "answers"); }

    static boolean done(Map<String, Object> e, String pageTage) { return "1".equals(str(sub(e, "pages"), pageTage)); }

    static Map<String, Object> formPage(String pageTage) { return find("formPages", "pageTage", pageTage); }

    static List<Map<String, Object>> others() { return list("formPages", p -> !eq(p, "pageTage", "jbxx")); }

    static List<Map<String, Object>> models(String pageTage) {
        String pt = "name".equals(pageTage) || "1".equals(pageTage) ? "jbxx" : pageTage;
        return list("formModels", f -> eq(f, "pageTage", pt)).stream().map(f -> eq(f, "field", "sJiGuan") ? pick(f, null, "sJiGuan", regions())
                : str(f, "optValue").isEmpty() ? f : pick(f, null, "otherList",
                Arrays.stream(str(f, "optValue").split(",")).map(o -> map("id", o, "name", o)).collect(Collectors.toList()))).collect(Collectors.toList());
    }

    /** The 籍贯 picker's provinces, cities and districts. */
    static Map<String, Object> regions() {
        Map<String, Object> m = map();
        for (String l : new String[]{"sheng", "shi", "qu"})
            m.put(l, list("regions", g -> eq(g, "level", l)).stream().map(g -> pick(g, new String[]{"id", "name"})).collect(Collectors.toList()));
        return m;
    }

    /** Each step's state, a form page's by its key; sGongSiXinXi (company page) stays "0" unless the form has such a page. */
    static Map<String, Object> contentStatus(Map<String, Object> x, Map<String, Object> e) {
        Map<String, Object> s = map("contentId", str(e, "id"), "sYaoYueMa", !eq(x, "isYaoYue", "1") || !str(e, "inviteCode").isEmpty() ? "1" : "0",
                "sQiTaXinXi", eq(e, "qtDone", "1") ? "1" : "0", "sGongSiXinXi", "0");
        for (Map<String, Object> p : all("formPages")) s.put(str(p, "key"), done(e, str(p, "pageTage")) ? "1" : "0");
        return s;
    }

    static Map<String, Object> signUp(Map<String, Object> x, Map<String, Object> e, String qb) {
        if (e == null) return map("siteId", x.get("siteId"), "qbUserId", qb, "authStatus", "", "readStatus", "0", "inviteCode", "", "routeId", "",
                "enrollStatus", "0", "contentStatus", contentStatus(x, map()));
        return pick(e, new String[]{"id", "siteId", "qbUserId", "attendStatus", "authStatus", "readStatus", "inviteCode", "routeId", "rejectOpinion", "retreatOpinion"},
                "enrollStatus", editable(e) ? "0" : "1", "modelId", x.get("siteId"), "contentStatus", contentStatus(x, e), "reg_notice_en", str(x, "regNoticeEn"));
    }

    /** MeetBean / MeetingEntity for the user with qbNumber qb. */
    static Map<String, Object> meet(Map<String, Object> x, String qb) {
        Map<String, Object> e = enrolment(str(x, "siteId"), qb);
        String ph = phase(x), auth = e == null ? "" : str(e, "authStatus");
        String apply = eq(e, "attendStatus", "1") ? "arrived" : Map.of("1", "checking", "3", "accept", "2", "reject", "-1", "retreat").getOrDefault(auth, "noSubmit");
        return pick(x, null, "id", x.get("siteId"), "meetingStatus", Map.of("0", "canApplyAndMeetingWait", "-1", "noApplyAndMeetingWait", "3", "noApplyAndMeetingWait",
                        "2", "ing", "1", "finish").get(ph), "canApply", "0".equals(ph) ? "yes" : "no", "applyStatus", apply, "enrollStatus", editable(e) ? "0" : "1",
                "isMeetingManager", String.valueOf(has(x, "managers", qb)), "isShowMyConference", String.valueOf(e != null), "opinion", e == null ? "" : str(e, "retreatOpinion") + str(e, "rejectOpinion"));
    }

    static Object meetings(Req r, Predicate<Map<String, Object>> f) {
        String qb = r.qb();
        List<Map<String, Object>> l = list("meetings", f).stream().sorted(Comparator.comparing((Map<String, Object> x) -> str(x, "startTime")).reversed())
                .map(x -> meet(x, qb)).collect(Collectors.toList());
        Map<String, Object> p = page(l, r, 10, "data");
        p.put("contentList", p.get("data"));
        return p;
    }

    static List<Map<String, Object>> group(List<Map<String, Object>> l, String qb, String... phases) {
        return l.stream().filter(x -> Arrays.asList(phases).contains(phase(x))).map(x -> meet(x, qb)).collect(Collectors.toList());
    }

    /** Whether the caller (uid and token, as addUrlSuffix sends them) manages the meeting. */
    static boolean manager(Req r) {
        Map<String, Object> u = Users.session(r);
        return u != null && has(find("meetings", "siteId", r.s("siteId")), "managers", str(u, "qbNumber"));
    }

    static List<Map<String, Object>> attendees(Req r, Predicate<Map<String, Object>> f) {
        String q = r.s("queryName");
        return list("enrolments", e -> eq(e, "siteId", r.s("siteId")) && !eq(e, "authStatus", "0") && f.test(e)).stream().map(e -> {
            Map<String, Object> u = find("users", "qbNumber", str(e, "qbUserId"));
            Map<String, Object> a = answers(e);
            return map("qbNumber", e.get("qbUserId"), "realName", str(a, "sName").isEmpty() ? str(u, "nickName") : str(a, "sName"), "nickName", str(u, "nickName"),
                    "headImg", str(u, "headImg"), "headImg2", str(a, "sPhotoOne"), "authStatus", e.get("authStatus"), "attendStatus", e.get("attendStatus"));
        }).filter(a -> q.isEmpty() || (str(a, "realName") + str(a, "nickName")).contains(q)).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static Object enroll(Req r) {
        Map<String, Object> e = enrol(r);
        if (e == null) return fail("会议不存在或未登录");
        if (!editable(e)) return fail("报名已提交，不能修改");
        Object dto = r.p.get("dto");
        if (dto instanceof String && !((String) dto).isBlank()) dto = Store.plain(JSON.parse((String) dto));
        Map<String, Object> a = answers(e);
        if (dto instanceof List) for (Object o : (List<Object>) dto)
            if (o instanceof Map) { Map<String, Object> d = (Map<String, Object>) o; a.put(str(d, "attrName"), str(d, "attrValue")); }
        String pt = cnPage(r);
        if ("1".equals(r.s("status"))) {
            List<String> missing = models(pt).stream().filter(f -> eq(f, "mustFill", "1") && str(a, str(f, "field")).isEmpty()).map(f -> str(f, "label")).collect(Collectors.toList());
            if (!missing.isEmpty()) return fail("请填写：" + String.join("、", missing));
            sub(e, "pages").put("name".equals(pt) || "1".equals(pt) ? "jbxx" : pt, "1");
        }
        return ok("message", "保存成功", "data", map("siteId", e.get("siteId")));
    }

    static Object upload(Req r) {
        Map<String, Object> e = enrol(r);
        if (e == null) return fail("会议不存在或未登录");
        String url = null;
        for (String part : new ArrayList<>(r.files.keySet())) {
            url = Circle.upload(r);
            answers(e).put(UPLOAD_FIELDS.getOrDefault(part, part), url);
            r.files.remove(part);
        }
        return url == null ? fail("上传失败") : ok("data", map("imageurl", url), "message", "上传成功");
    }

    static Map<String, Object> ticket(Map<String, Object> x, Map<String, Object> e) {
        String start = str(x, "startTime"), week = "";
        try { week = new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd").parse(start)); } catch (Exception ignored) { }
        return map("siteId", x.get("siteId"), "conferenceName", x.get("conferenceName"), "logoImg", x.get("logoImg"), "address", x.get("address"),
                "mobile", x.get("hotLine"), "startTime", start, "week", week, "qrCode", qr("ticket:" + x.get("siteId") + ":" + e.get("qbUserId") + ":" + e.get("id")));
    }

    /** A QR code PNG, Base64. */
    static String qr(String text) {
        try {
            BitMatrix b = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 200; i++) for (int j = 0; j < 200; j++) img.setRGB(i, j, b.get(i, j) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return Base64.getEncoder().encodeToString(o.toByteArray());
        } catch (Exception ex) { throw new IllegalStateException(ex); }
    }
}
