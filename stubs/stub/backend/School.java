// Backend stand-in: school accounts (hm): roles, classes, teachers and students, homework and
// notices with their read lists. Replies are plain HM envelopes {status, msg, page, isLastPage, data}.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class School {
    static final String HM = "/api/hm/", T = HM + "school/teacher/", S = HM + "school/student/", C = HM + "hsclass/";

    static void routes(Map<String, Backend.H> m) {
        m.put(HM + "getData", r -> {
            Map<String, Object> u = r.user();
            boolean newWork = u != null && homework(u).stream().anyMatch(h -> !has(h, "reads", str(u, "uid")));
            return ok("data", map("userType", u == null || str(u, "hmType").isEmpty() ? "unknown" : str(u, "hmType"), "hzID", str(u, "hzId"), "new_homework_icon", String.valueOf(newWork)));
        });
        m.put(S + "saveClass", r -> {
            Map<String, Object> c = find("classes", "inviteCode", r.s("inviteCode"));
            Map<String, Object> u = r.user();
            if (c == null) return fail("邀请码无效");
            if (u == null) return fail("请先登录");
            join(c, "students", str(u, "uid"));
            if (str(u, "hmType").isEmpty()) u.putAll(map("hmType", "student", "hzId", str(c, "hzID")));
            return ok("msg", "已加入" + str(c, "name"), "data", map("userType", str(u, "hmType"), "hzID", str(u, "hzId")));
        });
        m.put(T + "save", r -> addMember(r, "teacher"));
        m.put(S + "save", r -> addMember(r, "student"));
        m.put(T + "getClassList", r -> ok("data", classes(r, c -> has(c, "teachers", who(r, "teacheruid")) || eq(c, "classAdvisorId", who(r, "teacheruid")))));
        m.put(T + "getone", r -> {
            Map<String, Object> u = find("users", "uid", who(r, "teacheruid"));
            return u == null ? fail("教师不存在") : ok("data", member(u));
        });
        m.put(C + "getClassAdviserClasses", r -> ok("data", classes(r, c -> eq(c, "classAdvisorId", who(r, "teacheruid")) || manager(r.user(), c))));
        m.put(C + "getlist", r -> ok("data", classes(r, c -> eq(c, "hzID", hz(r)))));
        m.put(C + "getpage", r -> page(classes(r, c -> eq(c, "hzID", hz(r))), r, 10, "data"));
        m.put(S + "getClassList", r -> page(classes(r, c -> has(c, "students", who(r, "uid"))), r, 10, "data"));
        m.put(C + "getone", r -> {
            Map<String, Object> c = find("classes", "id", r.s("classid"));
            return c == null ? fail("班级不存在") : ok("data", cls(c, r.user()));
        });
        m.put(C + "save", r -> {
            if (r.s("name").isBlank()) return fail("请输入班级名称");
            Map<String, Object> c = add("classes", map("id", id(), "hzID", hz(r), "name", r.s("name"), "grade", r.s("grade"), "logoImg", r.s("logoImg"),
                    "classAdvisorId", r.s("classAdvisorId"), "inviteCode", String.format("%06d", Users.RND.nextInt(1_000_000)), "isBan", "0",
                    "teachers", r.s("classAdvisorId"), "students", ""));
            return ok("msg", "创建成功", "data", map("id", c.get("id")));
        });
        m.put(C + "update", r -> {
            Map<String, Object> c = find("classes", "id", r.s("id"));
            if (c == null) return fail("班级不存在");
            for (String k : new String[]{"name", "grade", "logoImg"}) if (r.p.containsKey(k)) c.put(k, r.s(k));
            return ok("msg", "修改成功");
        });
        m.put(C + "setclassAdvisor", r -> {
            Map<String, Object> c = find("classes", "id", r.s("classid"));
            if (c == null) return fail("班级不存在");
            if (!r.s("teacherUid").isEmpty()) { c.put("classAdvisorId", r.s("teacherUid")); join(c, "teachers", r.s("teacherUid")); }
            if (!r.s("ban").isEmpty()) c.put("isBan", r.s("ban"));
            return ok("msg", "设置成功");
        });
        m.put(C + "saveteacher", r -> classMembers(r, "teachers", "teacherIds", true));
        m.put(C + "delteacher", r -> classMembers(r, "teachers", "teacherIds", false));
        m.put(C + "delstudent", r -> classMembers(r, "students", "studentIds", false));
        m.put(T + "getlist", r -> ok("data", members(r, "teacher")));
        m.put(S + "getlist", r -> {
            Map<String, Object> c = find("classes", "id", r.s("classid"));
            return ok("data", c == null ? members(r, "student").stream().filter(x -> list("classes", k -> has(k, "students", str(x, "uid"))).isEmpty())
                    .collect(Collectors.toList()) : ids(c, "students").stream().map(u -> find("users", "uid", u))
                    .filter(Objects::nonNull).map(School::member).collect(Collectors.toList()));
        });
        for (String p : new String[]{"getBanpage", "getpage"})
            m.put(S + p, r -> page(members(r, "student").stream().filter(x -> str(x, "nickName").contains(r.s("queryName"))
                    && (!p.equals("getBanpage") || eq(x, "ban", "1"))).collect(Collectors.toList()), r, 50, "data"));
        m.put(S + "getTeacherList", r -> {
            String me = who(r, "uid");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : list("classes", c -> has(c, "students", me)))
                for (String t : ids(c, "teachers")) {
                    Map<String, Object> u = find("users", "uid", t);
                    if (u != null) l.add(pick(member(u), null, "classid", c.get("id"), "heID", str(c, "classAdvisorId")));
                }
            return ok("data", l);
        });
        m.put(T + "getLetterList", r -> {
            Map<String, Object> byLetter = new LinkedHashMap<>();
            for (Map<String, Object> x : members(r, "teacher")) {
                String l = letter(str(x, "letter")).toUpperCase();
                ((List<Object>) byLetter.computeIfAbsent(l.isEmpty() ? "ud" : l, k -> new ArrayList<>())).add(x);
            }
            return ok("data", byLetter);
        });
        m.put(T + "del", r -> delMembers(r, "teacherIds"));
        m.put(S + "del", r -> delMembers(r, "studentIds"));
        m.put(T + "resetPwd", r -> {
            Map<String, Object> u = find("users", "uid", r.s("resetId"));
            if (u == null) return fail("用户不存在");
            String pwd = String.format("%06d", Users.RND.nextInt(1_000_000));
            u.put("password", Users.md5(pwd));
            return ok("msg", "密码已重置为：" + pwd);
        });
        // homework
        m.put(T + "homework/add", r -> {
            Map<String, Object> u = r.user();
            if (u == null) return fail("请先登录");
            if (r.s("classesno").isEmpty()) return fail("请选择班级");
            add("homework", map("mid", id(), "uid", u.get("uid"), "nickName", u.get("nickName"), "headImg", str(u, "headImg"), "title", b64(r.s("title")),
                    "imgs", r.s("imgs"), "imgWhs", r.s("imgWhs"), "sltImgs", r.s("sltImgs"), "classesno", r.s("classesno"), "createTime", now(), "reads", ""));
            return ok("msg", "发布成功");
        });
        for (String role : new String[]{T, S}) {
            m.put(role + "homework/list", r -> {
                Map<String, Object> u = r.user();
                return page(homework(u).stream().map(h -> work(h, u)).collect(Collectors.toList()), r, 10, "data");
            });
            m.put(role + "homework/detail", r -> {
                Map<String, Object> h = find("homework", "mid", r.s("homeworkId"));
                if (h == null) return fail("作业不存在");
                read(h, r.user());
                return ok("data", detail(h, "mid"));
            });
            m.put(role + "homework/getReadUserList", r -> page(readers(find("homework", "mid", r.s("homeworkId"))), r, 50, "data"));
            m.put(role + "notice/getIndexNotice", r -> {
                Map<String, Object> u = r.user();
                Map<String, Object> n = notices(u, "0").stream().filter(x -> !has(x, "indexReads", str(u, "uid"))).findFirst().orElse(null);
                return n == null ? fail("暂无通知") : ok("data", detail(n, "_id"));
            });
            m.put(role + "notice/readIndexNotice", r -> {
                Map<String, Object> n = find("notices", "_id", r.s("noticeId")), u = r.user();
                if (n == null || u == null) return fail("通知不存在");
                join(n, "indexReads", str(u, "uid"));
                read(n, u);
                return ok("msg", "已读");
            });
        }
        for (String role : new String[]{HM + "manager/", T, S}) {
            m.put(role + "notice/list", r -> {
                Map<String, Object> u = r.user();
                return page(notices(u, r.s("tab")).stream().map(n -> pick(n, new String[]{"_id", "title", "createTime", "type", "classesno", "nickName"},
                        "isRead", has(n, "reads", str(u, "uid")) ? "1" : "0")).collect(Collectors.toList()), r, 10, "data");
            });
            m.put(role + "notice/noticeDetail", r -> {
                Map<String, Object> n = find("notices", "_id", r.s("noticeId"));
                if (n == null) return fail("通知不存在");
                read(n, r.user());
                return ok("data", detail(n, "_id"));
            });
            m.put(role + "notice/getReadUserList", r -> page(readers(find("notices", "_id", r.s("noticeId"))), r, 50, "data"));
            m.put(role + "notice/add", School::addNotice);
            m.put(role + "notice/gotoRewrite", r -> {
                Map<String, Object> n = find("notices", "_id", r.s("noticeId"));
                return n == null ? fail("通知不存在") : ok("data", pick(n, new String[]{"_id", "title", "content", "type", "classesno"}));
            });
        }
        m.put(T + "homework/delete", r -> remove("homework", h -> eq(h, "mid", r.s("homeworkId")) && (eq(h, "uid", who(r, "uid")) || manager(r.user(), null))) > 0
                ? ok("msg", "删除成功") : fail("作业不存在"));
    }

    static String who(Req r, String k) { return r.s(k).isEmpty() ? str(r.user(), "uid") : r.s(k); }

    static String hz(Req r) { return r.s("hzID").isEmpty() ? str(r.user(), "hzId") : r.s("hzID"); }

    static List<String> ids(Map<String, Object> d, String k) {
        return Arrays.stream(str(d, k).split(",")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    static void join(Map<String, Object> d, String k, String v) {
        if (!v.isEmpty() && !has(d, k, v)) d.put(k, str(d, k).isEmpty() ? v : str(d, k) + "," + v);
    }

    static boolean manager(Map<String, Object> u, Map<String, Object> c) {
        return u != null && Set.of("schoolManager", "hmeditor", "super").contains(str(u, "hmType")) && (c == null || eq(c, "hzID", str(u, "hzId")));
    }

    /** ClassMember. */
    static Map<String, Object> member(Map<String, Object> u) {
        return map("uid", u.get("uid"), "nickName", u.get("nickName"), "account", u.get("account"), "headImg", str(u, "headImg"), "ban", str(u, "ban").isEmpty() ? "0" : str(u, "ban"),
                "teachCourse", str(u, "teachCourse"), "jobName", str(u, "jobName"), "letter", str(u, "letter"), "userType", str(u, "hmType"));
    }

    static List<Map<String, Object>> members(Req r, String type) {
        String hz = hz(r);
        return list("users", u -> eq(u, "hzId", hz) && (type.equals("teacher") ? Set.of("teacher", "classAdvisor").contains(str(u, "hmType")) : eq(u, "hmType", type)))
                .stream().map(School::member).collect(Collectors.toList());
    }

    /** ClassListEntity. */
    static Map<String, Object> cls(Map<String, Object> c, Map<String, Object> u) {
        return pick(c, new String[]{"id", "name", "grade", "logoImg", "inviteCode", "isBan", "hzID", "classAdvisorId"},
                "teacherList", ids(c, "teachers").stream().map(x -> find("users", "uid", x)).filter(Objects::nonNull).map(School::member).collect(Collectors.toList()),
                "studentList", ids(c, "students").stream().map(x -> find("users", "uid", x)).filter(Objects::nonNull).map(School::member).collect(Collectors.toList()),
                "isEdit", manager(u, c) || u != null && eq(c, "classAdvisorId", str(u, "uid")) ? 1 : 0);
    }

    static List<Map<String, Object>> classes(Req r, Predicate<Map<String, Object>> f) {
        Map<String, Object> u = r.user();
        return list("classes", f).stream().map(c -> cls(c, u)).collect(Collectors.toList());
    }

    static Object addMember(Req r, String type) {
        if (r.s("account").isBlank() || r.s("nickName").isBlank()) return fail("请输入账号和姓名");
        Map<String, Object> u = find("users", "account", r.s("account"));
        if (u == null) u = add("users", Users.newUser(r.s("account"), Users.md5("123456"), map("nickName", r.s("nickName"))));
        else if (!str(u, "hzId").isEmpty() && !eq(u, "hzId", hz(r))) return fail("该用户已属于其他学校");
        u.putAll(map("hmType", type, "hzId", hz(r), "jobName", r.s("jobName"), "teachCourse", r.s("teachCourse")));
        for (String c : r.s("classid").split(",")) { Map<String, Object> x = find("classes", "id", c); if (x != null) join(x, type + "s", str(u, "uid")); }
        return ok("msg", "添加成功");
    }

    static Object classMembers(Req r, String k, String idsKey, boolean add) {
        Map<String, Object> c = find("classes", "id", r.s("classid"));
        if (c == null) return fail("班级不存在");
        for (String id : r.s(idsKey).split(",")) {
            if (id.isBlank()) continue;
            if (add) join(c, k, id);
            else c.put(k, ids(c, k).stream().filter(x -> !x.equals(id)).collect(Collectors.joining(",")));
        }
        return ok("msg", add ? "添加成功" : "删除成功");
    }

    static Object delMembers(Req r, String idsKey) {
        for (String id : r.s(idsKey).split(",")) {
            Map<String, Object> u = find("users", "uid", id);
            if (u == null || !eq(u, "hzId", hz(r))) continue;
            u.putAll(map("hmType", "", "hzId", ""));
            for (Map<String, Object> c : all("classes")) for (String k : new String[]{"teachers", "students"})
                c.put(k, ids(c, k).stream().filter(x -> !x.equals(id)).collect(Collectors.joining(",")));
        }
        return ok("msg", "删除成功");
    }

    /** Classes of the user: taught, advised or attended. */
    static Set<String> myClasses(Map<String, Object> u) {
        String uid = str(u, "uid");
        return list("classes", c -> has(c, "teachers", uid) || has(c, "students", uid) || eq(c, "classAdvisorId", uid) || manager(u, c))
                .stream().map(c -> str(c, "id")).collect(Collectors.toSet());
    }

    static List<Map<String, Object>> homework(Map<String, Object> u) {
        if (u == null) return new ArrayList<>();
        Set<String> mine = myClasses(u);
        return News.sorted(list("homework", h -> eq(h, "uid", str(u, "uid")) || ids(h, "classesno").stream().anyMatch(mine::contains)).stream()
                .peek(h -> h.putIfAbsent("pubtime", h.get("createTime"))).collect(Collectors.toList()));
    }

    /** HomeWorkEntity. */
    static Map<String, Object> work(Map<String, Object> h, Map<String, Object> u) {
        String names = ids(h, "classesno").stream().map(c -> str(find("classes", "id", c), "name")).collect(Collectors.joining(","));
        return pick(h, new String[]{"mid", "uid", "title", "imgs", "sltImgs", "imgWhs", "nickName", "headImg", "createTime", "classesno"},
                "classesName", names, "isRead", has(h, "reads", str(u, "uid")) ? "1" : "0", "read_num", String.valueOf(ids(h, "reads").size()));
    }

    /** Received (tab 0: for my classes or my school) or sent (tab 1) notices. */
    static List<Map<String, Object>> notices(Map<String, Object> u, String tab) {
        if (u == null) return new ArrayList<>();
        Set<String> mine = myClasses(u);
        List<Map<String, Object>> l = list("notices", n -> "1".equals(tab) ? eq(n, "uid", str(u, "uid")) : !eq(n, "uid", str(u, "uid"))
                && (audience(n, u) || ids(n, "classesno").stream().anyMatch(mine::contains)));
        l.sort(Comparator.comparing((Map<String, Object> n) -> str(n, "createTime")).reversed());
        return l;
    }

    /** School-wide notices: type 0 (or "school") everyone, 1 teachers, 2 students of the school. */
    static boolean audience(Map<String, Object> n, Map<String, Object> u) {
        String t = str(n, "type");
        boolean student = eq(u, "hmType", "student");
        return eq(n, "hzID", str(u, "hzId")) && (t.equals("school") || t.equals("0") || t.equals("1") && !student || t.equals("2") && student);
    }

    /** NotifyDetailEntity; a notice's content as its page shows it. */
    static Map<String, Object> detail(Map<String, Object> d, String idKey) {
        Map<String, Object> m = pick(d, new String[]{idKey, "title", "content", "imgs", "sltImgs", "imgWhs", "source", "createTime", "nickName", "headImg", "type", "classesno"},
                "_id", d.get(idKey), "read_num", String.valueOf(ids(d, "reads").size()), "source", str(d, "source").isEmpty() ? str(d, "nickName") : str(d, "source"));
        if (d.containsKey("content")) m.put("content", html(str(d, "content")));
        return m;
    }

    /** The editor's items (RichTextEditor.buildUpLoadData) as HTML: each text a paragraph, each picture an img tag and its note. */
    static String html(String items) {
        StringBuilder b = new StringBuilder();
        for (Object o : JSON.parseArray(items)) {
            JSONObject i = (JSONObject) o;
            boolean img = "img".equals(i.getString("type"));
            if (img) b.append("<img src=\"").append(esc(str(i, "value"))).append("\" />");
            String text = str(i, img ? "imgNote" : "value");
            if (!text.isEmpty()) b.append("<p>").append(esc(text).replace("\n", "<br/>")).append("</p>");
        }
        return b.toString();
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static void read(Map<String, Object> d, Map<String, Object> u) { if (u != null && !eq(d, "uid", str(u, "uid"))) join(d, "reads", str(u, "uid")); }

    static List<Map<String, Object>> readers(Map<String, Object> d) {
        return d == null ? new ArrayList<>() : ids(d, "reads").stream().map(x -> find("users", "uid", x)).filter(Objects::nonNull).map(School::member).collect(Collectors.toList());
    }

    static Object addNotice(Req r) {
        Map<String, Object> u = r.user();
        if (u == null) return fail("请先登录");
        String title = b64(r.s("title")), content = Hz.content(r.s("content"));
        if (title.isBlank()) return fail("请输入标题");
        Map<String, Object> n = find("notices", "_id", r.s("noticeId"));
        if (n == null) n = add("notices", map("_id", id(), "uid", u.get("uid"), "nickName", u.get("nickName"), "headImg", str(u, "headImg"), "createTime", now(), "reads", "", "indexReads", ""));
        n.putAll(map("title", title, "content", content, "type", r.s("type"), "classesno", r.s("classesno"), "hzID", hz(r)));
        return ok("msg", "发布成功");
    }

    /** Title and content travel Base64 inside the JSON. */
    static String b64(String s) {
        try { return new String(Base64.getDecoder().decode(s.replaceAll("\\s", "")), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }
}
