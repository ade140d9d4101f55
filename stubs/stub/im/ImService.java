// IM service stand-in: the server behind both IM SDK stand-ins (com.tencent.imsdk, com.yuntongxun.ecsdk), kept in memory.
// Users, groups (members with roles and name cards) and friendships come from stubs/backend/seed.json, the backend
// stand-in's seed, so the groups the app's server lists are the groups this service knows; friend requests wait for
// their addressee. One user is logged in at a time, with the userSig the app's server issued for the account.
// The Tencent SDK names users by account, the Yuntongxun SDK by qbNumber: either names a user here.
package stub.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.util.*;

import stub.backend.Backend;

public final class ImService {
    public static final int NOT_LOGGED_IN = 6001, NO_USER = 6002, NO_GROUP = 6003, NOT_MEMBER = 6004, NOT_OWNER = 6005;

    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code, String msg) { super(msg); this.code = code; }
    }

    public static final class User {
        public final String uid, account, qbNumber, nickName, headImg;

        User(JSONObject u) {
            uid = u.getString("uid"); account = u.getString("account"); qbNumber = u.getString("qbNumber");
            nickName = u.getString("nickName"); headImg = u.getString("headImg");
        }
    }

    public static final class Member {
        public final User user;
        public final long joinTime;
        public String role, nameCard, messageOpt = "ReceiveAndNotify";

        Member(User user, String role, String nameCard, long joinTime) { this.user = user; this.role = role; this.nameCard = nameCard; this.joinTime = joinTime; }
    }

    public static final class Group {
        public final String id, type;
        public String name;
        public final List<Member> members = new ArrayList<>();

        Group(String id, String name, String type) { this.id = id; this.name = name; this.type = type; }

        public Member member(User u) {
            for (Member m : members) if (m.user == u) return m;
            return null;
        }

        public User owner() {
            for (Member m : members) if ("Owner".equals(m.role)) return m.user;
            return null;
        }
    }

    private static final List<User> users = new ArrayList<>();
    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static final Set<String> friends = new HashSet<>();
    /** Addressee uid to requester uid and wording, in the order sent. */
    private static final Map<String, Map<String, String>> requests = new HashMap<>();
    private static User self;
    private static int nextId = 2001;

    static { reset(); }

    /** Back to the seed, nobody logged in. */
    public static synchronized void reset() {
        users.clear(); groups.clear(); friends.clear(); requests.clear(); self = null;
        JSONObject seed;
        try { seed = JSON.parseObject(Files.readString(Backend.file("seed.json").toPath())); } catch (Exception e) { throw new IllegalStateException("IM stand-in seed", e); }
        for (Object u : seed.getJSONArray("users")) users.add(new User((JSONObject) u));
        for (Object f : seed.getJSONArray("friends")) friends.add(((JSONObject) f).getString("uid") + ">" + ((JSONObject) f).getString("friendUid"));
        long t = 1;
        for (Object o : seed.getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            Group group = new Group(g.getString("groupNumber"), g.getString("groupName"), "Private");
            for (Object x : g.getJSONArray("members")) {
                User u = find(((JSONObject) x).getString("qbNumber"));
                if (u == null) continue;
                String role = u.qbNumber.equals(g.getString("createUid")) ? "Owner" : u.qbNumber.equals(g.getString("admin")) ? "Admin" : "Normal";
                group.members.add(new Member(u, role, ((JSONObject) x).getString("nickName"), t++));
            }
            groups.put(group.id, group);
        }
    }

    /** A user by account or qbNumber, else null. */
    public static synchronized User find(String id) {
        for (User u : users) if (u.account.equals(id) || u.qbNumber.equals(id)) return u;
        return null;
    }

    public static synchronized User user(String id) throws Failure {
        User u = find(id);
        if (u == null) throw new Failure(NO_USER, "no such user: " + id);
        return u;
    }

    /** Logs in with the userSig the app's server issued for the account; returns the friend requests waiting for the user. */
    public static synchronized List<User> login(String account, String userSig) throws Failure {
        User u = user(account);
        boolean issued = false;
        for (Map<String, Object> x : Backend.store().get("users"))
            issued |= account.equals(x.get("account")) && userSig != null && !userSig.isEmpty() && userSig.equals(x.get("userSig"));
        if (!issued) throw new Failure(NOT_LOGGED_IN, "userSig not valid for " + account);
        self = u;
        List<User> from = new ArrayList<>();
        for (String uid : requests.getOrDefault(u.uid, Collections.emptyMap()).keySet()) from.add(byUid(uid));
        return from;
    }

    public static synchronized void logout() { self = null; }

    /** The logged-in user, else null. */
    public static synchronized User current() { return self; }

    public static synchronized User self() throws Failure {
        if (self == null) throw new Failure(NOT_LOGGED_IN, "not logged in");
        return self;
    }

    private static User byUid(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    public static synchronized Group group(String id) throws Failure {
        self();
        Group g = groups.get(id);
        if (g == null) throw new Failure(NO_GROUP, "no such group: " + id);
        return g;
    }

    /** A group the logged-in user is a member of. */
    public static synchronized Group joined(String id) throws Failure {
        Group g = group(id);
        if (g.member(self) == null) throw new Failure(NOT_MEMBER, "not a member of group " + id);
        return g;
    }

    /** A group the logged-in user owns or administers. */
    public static synchronized Group managed(String id) throws Failure {
        Group g = joined(id);
        if ("Normal".equals(g.member(self).role)) throw new Failure(NOT_OWNER, "not the owner of group " + id);
        return g;
    }

    public static synchronized Group create(String name, String type, Collection<String> members) throws Failure {
        User me = self();
        String id;
        do id = "g" + nextId++; while (groups.containsKey(id));
        Group g = new Group(id, name, type);
        g.members.add(new Member(me, "Owner", "", System.currentTimeMillis()));
        groups.put(id, g);
        add(g, members);
        return g;
    }

    /** Adds the known users not yet in the group; returns them. */
    public static synchronized List<User> add(Group g, Collection<String> ids) {
        List<User> added = new ArrayList<>();
        for (String id : ids) {
            User u = find(id);
            if (u == null || g.member(u) != null) continue;
            g.members.add(new Member(u, "Normal", "", System.currentTimeMillis()));
            added.add(u);
        }
        return added;
    }

    /** Removes those of the users who are in the group; returns them. */
    public static synchronized List<User> remove(Group g, Collection<String> ids) {
        List<User> removed = new ArrayList<>();
        for (String id : ids) {
            Member m = g.member(find(id));
            if (m == null) continue;
            g.members.remove(m);
            removed.add(m.user);
        }
        if (g.owner() == null && !g.members.isEmpty()) g.members.get(0).role = "Owner";
        if (g.members.isEmpty()) groups.remove(g.id);
        return removed;
    }

    public static synchronized void quit(String id) throws Failure {
        remove(joined(id), Collections.singletonList(self.account));
    }

    public static synchronized void delete(String id) throws Failure {
        Group g = joined(id);
        if (g.owner() != self) throw new Failure(NOT_OWNER, "not the owner of group " + id);
        groups.remove(id);
    }

    /** The groups the logged-in user is in. */
    public static synchronized List<Group> own() throws Failure {
        User me = self();
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (g.member(me) != null) out.add(g);
        return out;
    }

    public enum Friend { ADDED, PENDING, ALREADY, NO_USER }

    /** A friend request from the logged-in user: a request the other had sent is answered and both are friends. */
    public static synchronized Friend addFriend(String id, String wording) throws Failure {
        User me = self(), u = find(id);
        if (u == null || u == me) return Friend.NO_USER;
        if (friends.contains(me.uid + ">" + u.uid)) return Friend.ALREADY;
        Map<String, String> mine = requests.getOrDefault(me.uid, new HashMap<>());
        if (mine.remove(u.uid) != null) {
            friends.add(me.uid + ">" + u.uid);
            friends.add(u.uid + ">" + me.uid);
            return Friend.ADDED;
        }
        requests.computeIfAbsent(u.uid, k -> new LinkedHashMap<>()).put(me.uid, wording);
        return Friend.PENDING;
    }
}
