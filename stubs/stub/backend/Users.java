// Backend stand-in: accounts (login, third-party login, registration, passwords, profile, codes
// and captcha), points, contacts, friends and chat groups.
package stub.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Collectors;

import static stub.backend.Res.*;
import static stub.backend.Store.*;

final class Users {
    static final String[] PROFILE = {"nickName", "sex", "myWords", "address", "telephone", "mail", "country", "countryName", "headImg", "userName",
            "qbNumber", "allowStrangersLook", "backImg", "background"};
    static final Random RND = new Random();

    static void routes(Map<String, Backend.H> m) {
        m.put("/overseas/user/login", r -> {
            Map<String, Object> u = find("users", "account", r.s("account"));
            if (u == null || !str(u, "password").equalsIgnoreCase(r.s("password"))) return fail("账号或密码错误");
            return ok("res", login(u, r));
        });
        m.put("/overseas/user/thridLogin", r -> {
            if (r.s("thirdLoginCode").isEmpty()) return fail("登录失败");
            Map<String, Object> u = find("users", x -> eq(x, "thirdID", r.s("thirdLoginCode")) && eq(x, "thirdLoginType", r.s("thirdLoginType")));
            if (u == null) u = add("users", newUser("", "", map("thirdID", r.s("thirdLoginCode"), "thirdLoginType", r.s("thirdLoginType"),
                    "nickName", r.s("thirdNickName"), "headImg", r.s("thirdHeadImg"), "thirdHeadImg", r.s("thirdHeadImg"))));
            return ok("res", login(u, r));
        });
        m.put("/overseas/user/sign2", r -> {
            String acc = r.s("account");
            if (acc.isBlank() || r.s("password").isEmpty()) return fail("请输入账号和密码");
            if (find("users", "account", acc) != null) return fail("该用户已经注册");
            Map<String, Object> u = add("users", newUser(acc, r.s("password"), map("countryName", r.s("countryName"), "phoneModel", r.s("phoneModel"),
                    "mail", "1".equals(r.s("signType")) ? acc : "", "telephone", "1".equals(r.s("signType")) ? "" : acc)));
            return ok("res", login(u, r));
        });
        m.put("/overseas/user/fogetPassword", r -> {
            Map<String, Object> u = find("users", "account", r.s("account"));
            if (u == null) return fail("该用户不存在");
            u.put("password", r.s("newPassword"));
            return ok("message", "密码修改成功");
        });
        m.put("/overseas/user/resetPassword", r -> {
            Map<String, Object> u = session(r);
            if (u == null) return expired();
            if (!str(u, "password").equalsIgnoreCase(r.s("password"))) return fail("原密码错误");
            u.put("password", r.s("newPassword"));
            return ok("message", "密码修改成功");
        });
        m.put("/overseas/common/checkUser", r -> session(r) == null ? expired() : ok());
        m.put("/overseas/user/updateUser", r -> {
            Map<String, Object> u = session(r);
            if (u == null) return expired();
            for (String k : PROFILE) if (r.p.containsKey(k)) u.put(k, r.s(k));
            if (r.p.containsKey("backImg")) u.put("background", r.s("backImg"));
            u.put("updateTime", now());
            return ok("res", profile(u), "message", "修改成功");
        });
        m.put("/overseas/user/getUserProfile", r -> {
            Map<String, Object> u = find("users", "token", r.s("token"));
            return u == null ? expired() : ok("res", profile(u));
        });
        m.put("/overseas/user/getUserById", r -> {
            Map<String, Object> u = find("users", "uid", r.s("uid"));
            return u == null ? fail("用户不存在") : ok("res", pub(u));
        });
        m.put("/overseas/user/modifyRemarkName", r -> {
            Map<String, Object> f = friend(r.s("selfUid"), r.s("friendUid"));
            if (f == null) return fail("不是好友");
            f.put("remarkName", r.s("remarkName"));
            return ok();
        });
        m.put("/overseas/user/valicodeNew", Users::valicode);
        m.put("/overseas/user/getCode", r -> {
            if (r.s("account").isBlank()) return map("ok", "false", "message", "请输入账号");
            return map("ok", "true", "res", code(r.s("account"), "temp"), "message", "ok");
        });
        m.put("/overseas/user/confirmCode", r -> {
            Map<String, Object> c = find("codes", x -> eq(x, "account", r.s("account")) && eq(x, "code", r.s("code")));
            if (c == null) return map("ok", false, "message", "验证码错误");
            c.put("confirmed", "1");
            return map("ok", true, "message", "ok");
        });
        m.put("/overseas/user/isExist", r -> {
            boolean e = find("users", "account", r.s("account")) != null;
            return map("ok", e, "message", e ? "用户已存在" : "用户不存在");
        });
        m.put("/overseas/user/cancel", r -> {
            Map<String, Object> u = session(r);
            if (u == null) return expired();
            all("users").remove(u);
            remove("friends", f -> eq(f, "uid", str(u, "uid")) || eq(f, "friendUid", str(u, "uid")));
            return ok("msg", "账号已注销");
        });
        m.put("/overseas/user/reGetUserSig", r -> {
            Map<String, Object> u = find("users", "account", r.s("account"));
            if (u == null) return fail("用户不存在");
            u.put("userSig", "sig-" + Long.toHexString(RND.nextLong()));
            return ok("res", u.get("userSig"));
        });
        m.put("/api/hz/getIsShowTmpCode", r -> ok("isShowTmpCode", config("isShowTmpCode")));
        m.put("/api/hz/getIsShowQq", r -> ok("androidVersion", config("qqHiddenAndroidVersions"), "iosVersion", config("qqHiddenIosVersions")));
        m.put("/api/recuser/getRecUser", r -> ok("contentList", all("users").stream().filter(u -> !str(u, "nickName").isEmpty())
                .sorted(Comparator.comparing((Map<String, Object> u) -> str(u, "createTime")).reversed()).limit(5)
                .map(u -> map("_id", u.get("uid"), "nickName", u.get("nickName"), "headImg", u.get("headImg"), "level", str(u, "level"), "pubtime", u.get("createTime")))
                .collect(Collectors.toList())));
        m.put("/api/user/getUserTotalPoints", r -> {
            Map<String, Object> u = session(r);
            if (u == null) return fail("登录信息已失效");
            String today = now().substring(0, 10);
            return ok("total", String.valueOf(points(str(u, "uid")).stream().mapToInt(p -> News.r_int(p, "point")).sum()),
                    "isSignIn", String.valueOf(points(str(u, "uid")).stream().anyMatch(p -> eq(p, "op", "point_sign") && str(p, "time").startsWith(today))));
        });
        m.put("/api/user/getPoint", r -> session(r) == null ? fail("登录信息已失效") : ok("point", point(r, r.s("pointOP"))));
        m.put("/api/jpush/getRegisId", r -> {
            remove("pushIds", p -> eq(p, "deviceCode", r.s("deviceCode")));
            add("pushIds", map("uid", r.s("uid"), "deviceCode", r.s("deviceCode"), "phoneModel", r.s("phoneModel"), "registrationId", r.s("registrationId"), "time", now()));
            return ok();
        });
        // contacts and friends
        m.put("/overseas/user/myFriend", r -> ok("res", friends(r.s("selfUid"))));
        m.put("/overseas/user/searchFriend", r -> ok("res", all("users").stream().filter(u -> !r.s("words").isBlank()
                && (str(u, "nickName").contains(r.s("words")) || eq(u, "account", r.s("words")) || eq(u, "qbNumber", r.s("words"))))
                .map(u -> contact(r.s("selfUid"), u)).collect(Collectors.toList())));
        m.put("/overseas/user/delFriend", r -> remove("friends", f -> eq(f, "uid", r.s("selfUid")) && eq(f, "friendUid", r.s("uid"))
                || eq(f, "uid", r.s("uid")) && eq(f, "friendUid", r.s("selfUid"))) > 0 ? ok("message", "删除成功") : fail("不是好友"));
        m.put("/overseas/user/queryFriendApply", r -> ok("res", list("friendApplies", a -> eq(a, "toUid", r.s("uid")))));
        m.put("/overseas/user/acceptFriendApply", r -> accept(r.s("selfUid"), find("friendApplies", a -> eq(a, "toUid", r.s("selfUid")) && eq(a, "uid", r.s("uid"))), r.s("addStatus")));
        m.put("/overseas/user/acceptFriendApplyTwo", r -> {
            Map<String, Object> from = find("users", "account", r.s("account"));
            return accept(r.s("selfUid"), from == null ? null : find("friendApplies", a -> eq(a, "toUid", r.s("selfUid")) && eq(a, "uid", str(from, "uid"))), "1");
        });
        m.put("/overseas/user/getUserList", r -> ok("res", users(r.s("selfUid"), "qbNumber", r.s("qbNumberSet"))));
        m.put("/overseas/user/getUserListByAccount", r -> ok("res", users(r.s("selfUid"), "account", r.s("accountSet"))));
        m.put("/overseas/user/getContacts", r -> ok("res", Arrays.stream(r.s("contactsNo").split("[,;]")).map(String::trim).filter(s -> !s.isEmpty())
                .map(n -> find("users", u -> eq(u, "telephone", n) || eq(u, "account", n))).filter(Objects::nonNull)
                .map(u -> map("qbNumber", u.get("qbNumber"), "telephone", str(u, "telephone"), "account", u.get("account"), "uid", u.get("uid"),
                        "selfUid", friend(r.s("selfUid"), str(u, "uid")) != null ? r.s("selfUid") : "")).distinct().collect(Collectors.toList())));
        // chat groups
        m.put("/overseas/user/searchGroup", r -> ok("res", Arrays.stream(r.s("groupNumberSet").split(",")).map(g -> find("groups", "groupNumber", g))
                .filter(Objects::nonNull).map(g -> pick(g, new String[]{"groupId", "groupNumber", "groupName", "groupImg", "createUid", "createNickname", "createTime"})).collect(Collectors.toList())));
        m.put("/overseas/user/createGroup", r -> {
            if (find("groups", "groupNumber", r.s("groupNumber")) != null) return fail("群已存在");
            Map<String, Object> owner = find("users", "qbNumber", r.s("createUid"));
            add("groups", map("groupId", id(), "groupNumber", r.s("groupNumber"), "groupName", r.s("groupName"), "groupImg", "", "createUid", r.s("createUid"),
                    "createNickname", str(owner, "nickName"), "admin", r.s("createUid"), "createTime", now(), "members", new ArrayList<>(List.of(map("qbNumber", r.s("createUid"), "nickName", "")))));
            return ok("res", r.s("groupNumber"));
        });
        m.put("/overseas/user/saveGroupUser", r -> members(r, "1"));
        m.put("/overseas/user/joinGroup", r -> members(r, "1"));
        m.put("/overseas/user/changeGroupUser", r -> members(r, r.s("operTag")));
        m.put("/overseas/user/getMyGroupUser", r -> ok("res", all("groups").stream().filter(g -> member(g, r.s("qbNumber")) != null)
                .flatMap(g -> groupMembers(g).stream()).map(x -> str(x, "qbNumber")).distinct().map(q -> find("users", "qbNumber", q))
                .filter(Objects::nonNull).map(u -> contact("", u)).collect(Collectors.toList())));
        m.put("/overseas/user/searchGroupUser", r -> {
            Map<String, Object> g = find("groups", "groupNumber", r.s("groupNumber"));
            return g == null ? fail("群不存在") : ok("res", groupMembers(g).stream().map(x -> find("users", "qbNumber", str(x, "qbNumber")))
                    .filter(Objects::nonNull).map(u -> contact(r.s("selfUid"), u)).collect(Collectors.toList()));
        });
        m.put("/overseas/user/modifyGroupNickname", r -> {
            Map<String, Object> x = member(find("groups", "groupNumber", r.s("groupNumber")), r.s("qbNumber"));
            if (x == null) return fail("不在群中");
            x.put("nickName", r.s("nickName"));
            return ok();
        });
        m.put("/overseas/user/queryGroupUser", r -> {
            Map<String, Object> x = member(find("groups", "groupNumber", r.s("groupNumber")), r.s("qbNumber"));
            Map<String, Object> u = find("users", "qbNumber", r.s("qbNumber"));
            if (x == null || u == null) return fail("不在群中");
            return ok("res", pick(profile(u), null, "groupNickName", str(x, "nickName")));
        });
        m.put("/overseas/user/modifyAdmin", r -> {
            Map<String, Object> g = find("groups", "groupNumber", r.s("groupNumber"));
            if (g == null || !eq(g, "admin", r.s("oldAdminNum")) || member(g, r.s("newAdminNum")) == null) return fail("转让失败");
            g.put("admin", r.s("newAdminNum"));
            return ok();
        });
        m.put("/overseas/user/modifyGroupName", r -> {
            Map<String, Object> g = find("groups", "groupNumber", r.s("groupNumber"));
            if (g == null) return fail("群不存在");
            g.put("groupName", r.s("groupName"));
            return ok();
        });
        m.put("/overseas/circle/newMoodAndFriend", r -> {
            List<Map<String, Object>> mine = Circle.visible(r.s("uid"), m2 -> Circle.friendOf(r.s("uid"), str(m2, "uid")));
            Map<String, Object> last = mine.isEmpty() ? null : mine.get(0);
            Map<String, Object> u = last == null ? null : find("users", "uid", str(last, "uid"));
            return ok("res", map("newMood", last == null ? null : map("createTime", last.get("createTime"), "headImg", str(u, "headImg"), "mid", last.get("mid"),
                    "nickName", str(u, "nickName")), "newApplyCount", list("friendApplies", a -> eq(a, "toUid", r.s("uid"))).size()));
        });
    }

    static Map<String, Object> expired() { return fail("登录信息已失效"); }

    /** The user whose token (param or header) and, when given, uid match. */
    static Map<String, Object> session(Req r) {
        Map<String, Object> u = find("users", "token", r.s("token", "acccess_token"));
        return u == null || !r.s("uid").isEmpty() && !eq(u, "uid", r.s("uid")) ? null : u;
    }

    static Map<String, Object> newUser(String account, String password, Map<String, Object> extra) {
        String uid = id();
        Map<String, Object> u = map("uid", uid, "account", account, "password", password, "qbNumber", "qb" + uid, "nickName", account.isEmpty() ? "侨友" + uid : account,
                "headImg", "", "sex", "0", "myWords", "", "address", "", "telephone", "", "mail", "", "country", "", "countryName", "", "userType", "0",
                "managerType", "0", "hzId", "", "typeId", "", "category", "", "source", "", "lmType", "", "isShowCheck", "0", "background", "",
                "allowStrangersLook", "1", "auditState", "1", "createTime", now(), "statas", "1", "level", "1");
        u.putAll(extra);
        return u;
    }

    static Map<String, Object> login(Map<String, Object> u, Req r) {
        if (str(u, "token").isEmpty()) u.put("token", "tk" + Long.toHexString(RND.nextLong() & Long.MAX_VALUE));
        u.put("appToken", u.get("token"));
        u.put("lastLogin", now());
        u.put("imei", r.s("imei"));
        return profile(u);
    }

    /** LoginBean: the user without the password. */
    static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>(u);
        p.remove("password");
        return p;
    }

    static Map<String, Object> pub(Map<String, Object> u) {
        return pick(u, new String[]{"uid", "qbNumber", "nickName", "headImg", "sex", "myWords", "address", "country", "countryName", "background", "typeId", "userType", "account"});
    }

    static Object valicode(Req r) {
        String acc = r.s("account");
        if (acc.isBlank()) return map("ok", false, "message", "请输入账号");
        String uuid = r.s("uuid");
        if (!uuid.isEmpty()) {
            Map<String, Object> k = find("codes", x -> eq(x, "uuid", uuid) && eq(x, "type", "kaptcha"));
            if (k == null || !str(k, "code").equalsIgnoreCase(r.s("kaptcha"))) return map("ok", false, "message", "图形验证码错误");
            String s = "qiaobao" + uuid + "qiaobao";
            for (int i = 0; i < 5; i++) s = md5(s).toUpperCase();
            if (!s.equalsIgnoreCase(r.s("secret"))) return map("ok", false, "message", "校验失败");
        }
        boolean exists = find("users", "account", acc) != null;
        String type = r.s("type");
        if ("1".equals(type) && exists) return map("ok", false, "message", "该用户已经注册");
        if ("2".equals(type) && !exists) return map("ok", false, "message", "该用户不存在");
        code(acc, type);
        return map("ok", true, "message", "验证码发送成功");
    }

    /** A new six-digit code for the account, kept in the store (tests read it from "codes"). */
    static String code(String account, String type) {
        String c = String.format("%06d", RND.nextInt(1_000_000));
        remove("codes", x -> eq(x, "account", account));
        add("codes", map("account", account, "code", c, "type", type, "time", now()));
        return c;
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static List<Map<String, Object>> points(String uid) { return list("points", p -> eq(p, "uid", uid)); }

    /** Awards the points of an operation once per user, operation, item and day; returns what was given. */
    static String point(Req r, String op) {
        Map<String, Object> u = r.user();
        String rule = str(all("pointRules").get(0), op);
        if (u == null || rule.isEmpty()) return "0";
        String day = now().substring(0, 10), ref = r.s("newsId", "refId", "hzId");
        if (find("points", p -> eq(p, "uid", str(u, "uid")) && eq(p, "op", op) && eq(p, "ref", ref) && str(p, "time").startsWith(day)) != null) return "0";
        add("points", map("uid", u.get("uid"), "op", op, "ref", ref, "point", rule, "title", r.s("newsTitle"), "time", now()));
        return rule;
    }

    static Map<String, Object> friend(String self, String other) {
        return find("friends", f -> eq(f, "uid", self) && (eq(f, "friendUid", other) || eq(f, "friendQb", other)));
    }

    /** QbContact for a user as seen by self. */
    static Map<String, Object> contact(String self, Map<String, Object> u) {
        Map<String, Object> f = friend(self, str(u, "uid"));
        return pick(pub(u), null, "telephone", str(u, "telephone"), "managerType", str(u, "managerType"), "isFriend", f != null ? "1" : "0",
                "remarkName", str(f, "remarkName"), "createTime", str(u, "createTime"));
    }

    static List<Map<String, Object>> friends(String self) {
        return list("friends", f -> eq(f, "uid", self)).stream().map(f -> find("users", "uid", str(f, "friendUid")))
                .filter(Objects::nonNull).map(u -> contact(self, u)).collect(Collectors.toList());
    }

    /** Contacts by key; callers also pass a uid where a qbNumber is named (App.getQbNumberByUID). */
    static List<Map<String, Object>> users(String self, String key, String set) {
        return Arrays.stream(set.split(",")).map(String::trim).map(v -> find("users", key, v) != null || !key.equals("qbNumber") ? find("users", key, v) : find("users", "uid", v)).filter(Objects::nonNull)
                .map(u -> contact(self, u)).collect(Collectors.toList());
    }

    static Object accept(String self, Map<String, Object> apply, String status) {
        if (apply == null) return fail("申请不存在");
        all("friendApplies").remove(apply);
        if ("1".equals(status)) {
            Map<String, Object> other = find("users", "uid", str(apply, "uid"));
            add("friends", map("uid", self, "friendUid", apply.get("uid"), "friendQb", str(other, "qbNumber"), "remarkName", ""));
            Map<String, Object> me = find("users", "uid", self);
            add("friends", map("uid", apply.get("uid"), "friendUid", self, "friendQb", str(me, "qbNumber"), "remarkName", ""));
        }
        return ok("message", "1".equals(status) ? "已添加" : "已拒绝");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> groupMembers(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.computeIfAbsent("members", k -> new ArrayList<>());
    }

    static Map<String, Object> member(Map<String, Object> g, String qb) {
        if (g == null) return null;
        for (Map<String, Object> x : groupMembers(g)) if (eq(x, "qbNumber", qb)) return x;
        return null;
    }

    /** operTag 1 adds the qbNumberSet to the group, anything else removes it. */
    static Object members(Req r, String operTag) {
        Map<String, Object> g = find("groups", "groupNumber", r.s("groupNumber"));
        if (g == null) return fail("群不存在");
        for (String q : r.s("qbNumberSet").split(",")) {
            if (q.isBlank()) continue;
            if ("1".equals(operTag)) { if (member(g, q) == null) groupMembers(g).add(map("qbNumber", q, "nickName", "")); }
            else groupMembers(g).removeIf(x -> eq(x, "qbNumber", q));
        }
        return ok("res", String.valueOf(groupMembers(g).size()));
    }
}
