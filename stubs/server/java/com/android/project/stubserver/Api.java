// Part of the stand-in for the app's backend (stubs/server): the /cameraapi endpoints and their state.
package com.android.project.stubserver;

import com.android.project.stubserver.Model.Image;
import com.android.project.stubserver.Model.Member;
import com.android.project.stubserver.Model.Notice;
import com.android.project.stubserver.Model.Team;
import com.android.project.stubserver.Model.User;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Every API call of the app, with real state. One lock (this object) guards all of it. A call
 * returns the reply's content (null for none) or throws {@link Fail} with a 3-character code.
 */
final class Api {

    /** A refused call: code of 3 characters and a message for the user. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API call: its path below /cameraapi (e.g. "user/login"), its params and token. */
    static final class Req {
        final String path;
        final Map<String, String> params;
        final String token;

        Req(String path, Map<String, String> params, String token) {
            this.path = path;
            this.params = params;
            this.token = token;
        }

        String opt(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name) {
            String v = opt(name);
            if (v.isEmpty()) throw new Fail("400", "缺少参数 " + name);
            return v;
        }
    }

    static final int SEARCHES_PER_DAY = 10;
    static final long SMS_CODE_MILLIS = 5 * 60 * 1000L;
    private static final String[] COLOURS = {"#0D9CEE", "#F5A623", "#7ED321", "#BD10E0", "#FF5A5F", "#50E3C2"};

    private final Path dataDir;
    private final SecureRandom random = new SecureRandom();
    private Clock clock = Clock.systemDefaultZone();
    private long nextUserId = 10001, nextTeamId = 20001, nextImageId = 1;

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Image> images = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    /** mobile to {code, expiry ms}. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    /** userId + "|" + date to searches done that day. */
    private final Map<String, Integer> searches = new HashMap<>();

    Api(Path dataDir) {
        this.dataDir = dataDir;
    }

    synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    synchronized String lastSmsCode(String mobile) {
        String[] c = smsCodes.get(mobile);
        return c == null ? null : c[0];
    }

    private long now() {
        return clock.millis();
    }

    private LocalDate dayOf(long ms) {
        return Instant.ofEpochMilli(ms).atZone(clock.getZone()).toLocalDate();
    }

    synchronized Object handle(Req r) {
        switch (r.path) {
            case "user/smscode": return smsCode(r);
            case "user/login": return login(r);
            case "user/clicklogin": return clickLogin(r);
            case "config/industry": return industry();
            case "user/nickname": return nickname(auth(r), r);
            case "user/portrait": return portrait(auth(r), r);
            case "user/signout": return signOut(auth(r));
            case "team/create": return createTeam(auth(r), r);
            case "team/teamList": return teamList(auth(r));
            case "team/teamInfos": return teamInfos(auth(r));
            case "team/isSync": return isSync(auth(r), r);
            case "team/getOneTeam": return getOneTeam(auth(r), r);
            case "team/joinOne": return joinOne(auth(r), r);
            case "team/inviteJoin": return inviteJoin(auth(r), r);
            case "team/users": return users(auth(r), r);
            case "team/updateName": return updateName(auth(r), r);
            case "team/quit": return quit(auth(r), r);
            case "team/admin": return setAdmin(auth(r), r, true);
            case "team/cancelAdmin": return setAdmin(auth(r), r, false);
            case "team/deleteOne": return deleteOne(auth(r), r);
            case "team/public": return setPublic(auth(r), r);
            case "message/unReadNum": return unread(auth(r));
            case "message/all": return allMessages(auth(r), r);
            case "image/sync": return syncImage(auth(r), r);
            case "image/teamSigns": return teamSigns(auth(r), r);
            case "image/teamImages": return teamImages(auth(r), r);
            case "image/delete": return deleteImage(auth(r), r);
            case "image/userImages": return userImages(auth(r), r, null);
            case "image/other": return userImages(auth(r), r, r.need("userId"));
            case "work/oneDays": return oneDay(auth(r), r);
            case "work/teamStatistics": return teamStatistics(auth(r), r);
            case "work/myWork": return myWork(auth(r), r);
            default: throw new Fail("404", "没有这个接口: " + r.path);
        }
    }

    private User auth(Req r) {
        User me = r.token.isEmpty() ? null : usersByToken.get(r.token);
        if (me == null) throw new Fail("401", "请先登录（token 无效或缺失）");
        return me;
    }

    // ---------------------------------------------------------------- users

    private static String checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确");
        return mobile;
    }

    private Object smsCode(Req r) {
        String mobile = checkMobile(r.need("mobile"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(now() + SMS_CODE_MILLIS)});
        // The code is only printed to standard output and kept for lastSmsCode; no text message
        // reaches the phone, as it would from a real SMS service.
        System.out.println("[SMS] to " + mobile + ": verification code " + code);
        return null;
    }

    private Object login(Req r) {
        String mobile = checkMobile(r.need("mobile"));
        String code = r.need("code");
        String[] sent = smsCodes.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < now()) throw new Fail("400", "请先获取验证码");
        if (!sent[0].equals(code)) throw new Fail("400", "验证码错误");
        smsCodes.remove(mobile);
        return logIn(mobile, r.opt("unionid"));
    }

    private Object clickLogin(Req r) {
        String accessToken = r.need("accessToken");
        if (!accessToken.startsWith("gateway:")) throw new Fail("400", "一键登录凭证无效");
        String mobile = accessToken.substring("gateway:".length());
        if (mobile.startsWith("+86")) mobile = mobile.substring(3);
        if (!mobile.matches("1\\d{10}")) throw new Fail("400", "一键登录凭证无效");
        return logIn(mobile, "");
    }

    private Map<String, Object> logIn(String mobile, String unionid) {
        User u = usersByMobile.get(mobile);
        boolean isNew = u == null;
        if (isNew) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.mobile = mobile;
            u.invitationCode = code(6);
            usersByMobile.put(mobile, u);
            usersById.put(u.id, u);
        }
        if (!unionid.isEmpty()) u.unionid = unionid;
        if (u.token != null) usersByToken.remove(u.token);
        u.token = code(32).toLowerCase();
        usersByToken.put(u.token, u);
        Map<String, Object> c = userJson(u);
        c.put("isNew", isNew);
        return c;
    }

    private static Map<String, Object> userJson(User u) {
        return Json.obj("id", u.id, "token", u.token, "mobile", u.mobile, "nickname", u.nickname,
                "portrait", u.portrait, "invitationCode", u.invitationCode,
                "isBingWeChat", u.boundWeChat(), "isNew", false, "unionid", u.unionid);
    }

    private Object nickname(User me, Req r) {
        String name = r.need("name");
        if (name.length() > 20) throw new Fail("400", "昵称不能超过20个字");
        me.nickname = name;
        return userJson(me);
    }

    private Object portrait(User me, Req r) {
        me.portrait = r.need("portrait");
        return userJson(me);
    }

    private Object signOut(User me) {
        usersByToken.remove(me.token);
        me.token = null;
        return null;
    }

    private Object industry() {
        Path file = dataDir.resolve("industry.json");
        try {
            return new Json.Raw(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim());
        } catch (IOException e) {
            throw new Fail("500", "行业数据不可用: " + file);
        }
    }

    // ---------------------------------------------------------------- teams

    private String code(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private Team team(Req r) {
        Team t = teams.get(r.need("teamId"));
        if (t == null) throw new Fail("404", "团队不存在");
        return t;
    }

    private static Member member(Team t, User u) {
        Member m = t.members.get(u.id);
        if (m == null) throw new Fail("403", "你不是该团队成员");
        return m;
    }

    private static Member manager(Team t, User u) {
        Member m = member(t, u);
        if (m.role < Model.ADMIN) throw new Fail("403", "只有管理员或创建者可以操作");
        return m;
    }

    private User user(String id) {
        User u = usersById.get(id);
        if (u == null) throw new Fail("404", "用户不存在");
        return u;
    }

    private static boolean flag(String v) {
        return v.equalsIgnoreCase("YES") || v.equals("1") || v.equalsIgnoreCase("true");
    }

    private void notify(Team t, User actor, String title, String des, Set<String> extra) {
        Set<String> to = new TreeSet<>(t.members.keySet());
        to.addAll(extra);
        to.remove(actor.id);
        for (String id : to) {
            Notice n = new Notice();
            n.toUserId = id;
            n.teamId = t.id;
            n.message = title;
            n.des = des;
            n.imageUrl = actor.portrait;
            n.nickname = nameOf(actor);
            n.time = now();
            notices.add(n);
        }
    }

    private static String nameOf(User u) {
        return u.nickname.isEmpty() ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.nickname;
    }

    private Object createTeam(User me, Req r) {
        String name = r.need("teamName");
        if (name.length() > 20) throw new Fail("400", "团队名称不能超过20个字");
        Team t = new Team();
        t.id = String.valueOf(nextTeamId++);
        t.name = name;
        t.industry = r.opt("industry");
        do {
            t.teamCode = String.valueOf(100000 + random.nextInt(900000));
        } while (teamByCode(t.teamCode) != null);
        t.invitationCode = code(8);
        t.logoColour = COLOURS[(int) (Long.parseLong(t.id) % COLOURS.length)];
        t.creatorId = me.id;
        t.createTime = now();
        t.members.put(me.id, new Member(me.id, Model.CREATOR, now()));
        teams.put(t.id, t);
        return teamJson(t, me);
    }

    private Team teamByCode(String code) {
        for (Team t : teams.values()) if (t.teamCode.equals(code)) return t;
        return null;
    }

    private List<Team> myTeams(User me) {
        List<Team> list = new ArrayList<>();
        for (Team t : teams.values()) if (t.members.containsKey(me.id)) list.add(t);
        list.sort(Comparator.comparingLong((Team t) -> t.members.get(me.id).joinTime).reversed());
        return list;
    }

    /** Images of current members of the team, oldest first. */
    private List<Image> teamImages(Team t) {
        List<Image> list = new ArrayList<>();
        for (Image i : images) if (i.teamId.equals(t.id) && t.members.containsKey(i.userId)) list.add(i);
        list.sort(Comparator.comparingLong((Image i) -> i.time));
        return list;
    }

    private static boolean seesAll(Team t, Member m) {
        return t.isPublic || m.role >= Model.ADMIN;
    }

    private Map<String, Object> teamJson(Team t, User me) {
        Member m = t.members.get(me.id);
        LocalDate today = dayOf(now());
        Set<String> people = new TreeSet<>();
        int photos = 0;
        boolean haveNew = false;
        for (Image i : teamImages(t)) {
            if (dayOf(i.time).equals(today)) {
                people.add(i.userId);
                photos++;
            }
            if (!i.userId.equals(me.id) && i.time > m.lastSeen && (seesAll(t, m))) haveNew = true;
        }
        return Json.obj("id", t.id, "name", t.name, "teamCode", t.teamCode, "logoUrl", t.logoUrl,
                "logoColour", t.logoColour, "peopleNum", people.size(), "photoNum", photos,
                "peopleNumber", t.members.size(), "userRole", m.role, "isPublic", t.isPublic ? 1 : 0,
                "haveNew", haveNew ? 1 : 0, "isSync", m.sync ? 1 : 0, "userId", t.creatorId,
                "invitationCode", t.invitationCode, "industry", t.industry);
    }

    private Object teamList(User me) {
        List<Object> out = new ArrayList<>();
        for (Team t : myTeams(me)) out.add(teamJson(t, me));
        return out;
    }

    private Object teamInfos(User me) {
        List<Object> out = new ArrayList<>();
        for (Team t : myTeams(me)) {
            out.add(Json.obj("id", t.id, "name", t.name, "isSync", t.members.get(me.id).sync ? 1 : 0,
                    "teamCode", t.teamCode, "logoUrl", t.logoUrl));
        }
        return out;
    }

    private Object isSync(User me, Req r) {
        member(team(r), me).sync = flag(r.need("isSync"));
        return teamInfos(me);
    }

    private Object getOneTeam(User me, Req r) {
        String code = r.need("teamCode");
        String key = me.id + "|" + dayOf(now());
        int done = searches.getOrDefault(key, 0);
        if (done >= SEARCHES_PER_DAY) throw new Fail("429", "今日搜索次数已用完，请明天再试");
        searches.put(key, done + 1);
        Team t = teamByCode(code);
        Object info = null;
        if (t != null) {
            List<Object> users = new ArrayList<>();
            for (String id : t.members.keySet()) {
                User u = usersById.get(id);
                users.add(Json.obj("portrait", u.portrait, "nickname", u.nickname));
            }
            info = Json.obj("id", t.id, "name", t.name, "teamCode", t.teamCode, "logoUrl", t.logoUrl,
                    "cameraUsers", users);
        }
        return Json.obj("CameraTeamInfo", info, "remainingTimes", SEARCHES_PER_DAY - done - 1);
    }

    private void join(Team t, User me) {
        t.members.put(me.id, new Member(me.id, Model.MEMBER, now()));
        notify(t, me, "新成员加入", nameOf(me) + " 加入了团队「" + t.name + "」", Set.of());
    }

    private Object joinOne(User me, Req r) {
        Team t = team(r);
        if (t.members.containsKey(me.id)) throw new Fail("409", "你已经在该团队中");
        join(t, me);
        return null;
    }

    private Object inviteJoin(User me, Req r) {
        Team t = teamByCode(r.need("teamCode"));
        String inv = r.need("invitationCode");
        if (t == null) throw new Fail("404", "团队不存在");
        User inviter = null;
        if (inv.equals(t.invitationCode)) {
            inviter = usersById.get(t.creatorId);
        } else {
            for (String id : t.members.keySet()) {
                if (inv.equals(usersById.get(id).invitationCode)) inviter = usersById.get(id);
            }
        }
        if (inviter == null) throw new Fail("403", "邀请码无效");
        if (!t.members.containsKey(me.id)) join(t, me);
        return Json.obj("teamName", t.name, "teamColour", t.logoColour, "inviteName", nameOf(inviter),
                "teamId", t.id, "teamCode", t.teamCode);
    }

    private Object users(User me, Req r) {
        Team t = team(r);
        member(t, me);
        List<Member> ms = new ArrayList<>(t.members.values());
        ms.sort(Comparator.comparingInt((Member m) -> -m.role).thenComparingLong(m -> m.joinTime));
        List<Object> out = new ArrayList<>();
        for (Member m : ms) {
            User u = usersById.get(m.userId);
            out.add(Json.obj("id", u.id, "nickname", u.nickname, "portrait", u.portrait, "userRole", m.role));
        }
        return out;
    }

    private Object updateName(User me, Req r) {
        Team t = team(r);
        manager(t, me);
        String name = r.need("name");
        if (name.length() > 20) throw new Fail("400", "团队名称不能超过20个字");
        String old = t.name;
        t.name = name;
        notify(t, me, "团队改名", nameOf(me) + " 把团队「" + old + "」改名为「" + name + "」", Set.of());
        return null;
    }

    /** The creator may quit only as the last member, which dissolves the team. */
    private Object quit(User me, Req r) {
        Team t = team(r);
        Member m = member(t, me);
        if (m.role == Model.CREATOR) {
            if (t.members.size() > 1) throw new Fail("403", "创建者不能退出团队，请先移除其他成员");
            teams.remove(t.id);
            images.removeIf(i -> i.teamId.equals(t.id));
            notices.removeIf(n -> t.id.equals(n.teamId));
            return null;
        }
        t.members.remove(me.id);
        notify(t, me, "成员退出", nameOf(me) + " 退出了团队「" + t.name + "」", Set.of());
        return null;
    }

    private Object setAdmin(User me, Req r, boolean make) {
        Team t = team(r);
        if (member(t, me).role != Model.CREATOR) throw new Fail("403", "只有创建者可以设置管理员");
        List<Member> targets = new ArrayList<>();
        for (String id : r.need("userId").split(",")) {
            if (id.trim().isEmpty()) continue;
            Member m = t.members.get(id.trim());
            if (m == null) throw new Fail("404", "成员不存在: " + id.trim());
            if (m.role == Model.CREATOR) throw new Fail("400", "不能更改创建者的角色");
            targets.add(m);
        }
        for (Member m : targets) {
            m.role = make ? Model.ADMIN : Model.MEMBER;
            String who = nameOf(usersById.get(m.userId));
            notify(t, me, make ? "设置管理员" : "取消管理员",
                    who + (make ? " 成为团队「" : " 不再是团队「") + t.name + "」的管理员", Set.of());
        }
        return null;
    }

    private Object deleteOne(User me, Req r) {
        Team t = team(r);
        Member mine = manager(t, me);
        List<Member> targets = new ArrayList<>();
        for (String id : r.need("userId").split(",")) {
            if (id.trim().isEmpty()) continue;
            Member m = t.members.get(id.trim());
            if (m == null) throw new Fail("404", "成员不存在: " + id.trim());
            if (m.userId.equals(me.id)) throw new Fail("400", "不能移除自己，请使用退出团队");
            if (m.role == Model.CREATOR) throw new Fail("403", "不能移除创建者");
            if (m.role == Model.ADMIN && mine.role != Model.CREATOR) throw new Fail("403", "管理员不能移除管理员");
            targets.add(m);
        }
        for (Member m : targets) {
            t.members.remove(m.userId);
            String who = nameOf(usersById.get(m.userId));
            notify(t, me, "成员移除", nameOf(me) + " 将 " + who + " 移出了团队「" + t.name + "」", Set.of(m.userId));
        }
        return null;
    }

    private Object setPublic(User me, Req r) {
        Team t = team(r);
        manager(t, me);
        t.isPublic = flag(r.need("isPublic"));
        return null;
    }

    private Object allMessages(User me, Req r) {
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) if (n.toUserId.equals(me.id)) mine.add(0, n);
        List<Object> list = new ArrayList<>();
        for (Notice n : page(mine, r)) {
            n.read = true;
            list.add(Json.obj("message", n.message, "des", n.des, "imageUrl", n.imageUrl,
                    "nickname", n.nickname, "createTime", n.time, "teamId", n.teamId));
        }
        return Json.obj("list", list, "total", mine.size());
    }

    private Object unread(User me) {
        int n = 0;
        for (Notice x : notices) if (x.toUserId.equals(me.id) && !x.read) n++;
        return n;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int num = Math.max(1, parseInt(r.opt("pageNum"), 1));
        int size = Math.max(1, parseInt(r.opt("pageSize"), 20));
        long from = (long) (num - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static int parseInt(String s, int dflt) {
        try {
            return s.isEmpty() ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail("400", "不是数字: " + s);
        }
    }

    // ---------------------------------------------------------------- images

    private Object syncImage(User me, Req r) {
        String url = r.need("image");
        int n = 0;
        for (Team t : myTeams(me)) {
            if (!t.members.get(me.id).sync) continue;
            Image i = new Image();
            i.id = String.valueOf(nextImageId++);
            i.teamId = t.id;
            i.userId = me.id;
            i.url = url;
            i.high = r.opt("high");
            i.width = r.opt("width");
            i.latiLongitude = r.opt("latiLongitude");
            i.position = r.opt("position");
            i.time = now();
            images.add(i);
            n++;
        }
        return n;
    }

    /** Images of the team that this member may see: all, or own only in a private team. */
    private List<Image> visible(Team t, Member m, User me) {
        List<Image> list = teamImages(t);
        if (!seesAll(t, m)) list.removeIf(i -> !i.userId.equals(me.id));
        return list;
    }

    static LocalDate parseDate(String s) {
        String[] p = s.trim().split("[-/.]");
        try {
            if (p.length != 3) throw new NumberFormatException();
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Fail("400", "日期格式应为 yyyy-MM-dd: " + s);
        }
    }

    private Object teamSigns(User me, Req r) {
        Team t = team(r);
        Member m = member(t, me);
        TreeSet<LocalDate> days = new TreeSet<>(Comparator.reverseOrder());
        for (Image i : visible(t, m, me)) days.add(dayOf(i.time));
        List<String> all = new ArrayList<>();
        for (LocalDate d : days) all.add(d.toString());
        return Json.obj("list", page(all, r), "total", all.size());
    }

    private static Map<String, Object> imageJson(Image i) {
        return Json.obj("id", i.id, "url", i.url, "high", i.high, "width", i.width, "imageTime", i.time);
    }

    private int[] signCounts(Team t, LocalDate day) {
        Set<String> signed = new TreeSet<>();
        for (Image i : teamImages(t)) if (dayOf(i.time).equals(day)) signed.add(i.userId);
        return new int[]{t.members.size() - signed.size(), signed.size()};
    }

    private Object teamImages(User me, Req r) {
        Team t = team(r);
        Member m = member(t, me);
        LocalDate day = parseDate(r.need("data"));
        Map<String, List<Image>> byUser = new LinkedHashMap<>();
        for (Image i : visible(t, m, me)) {
            if (dayOf(i.time).equals(day)) byUser.computeIfAbsent(i.userId, k -> new ArrayList<>()).add(i);
        }
        List<List<Image>> groups = new ArrayList<>(byUser.values());
        groups.sort(Comparator.comparingLong((List<Image> g) -> g.get(g.size() - 1).time).reversed());
        List<Object> out = new ArrayList<>();
        for (List<Image> g : groups) {
            User u = usersById.get(g.get(0).userId);
            List<Object> pics = new ArrayList<>();
            for (Image i : g) pics.add(imageJson(i));
            out.add(Json.obj("userId", u.id, "nickname", u.nickname, "portrait", u.portrait,
                    "position", g.get(g.size() - 1).position, "cameraTeamImageInfos", pics));
        }
        m.lastSeen = Math.max(m.lastSeen, now());
        int[] c = signCounts(t, day);
        return Json.obj("unSignNum", c[0], "signNum", c[1], "cameraTeamImageInfos", out);
    }

    private Object deleteImage(User me, Req r) {
        String id = r.need("imageId");
        Image img = null;
        for (Image i : images) if (i.id.equals(id)) img = i;
        if (img == null) throw new Fail("404", "图片不存在");
        Team t = teams.get(img.teamId);
        Member m = t == null ? null : t.members.get(me.id);
        if (!img.userId.equals(me.id) && (m == null || m.role < Model.ADMIN)) {
            throw new Fail("403", "只能删除自己的照片");
        }
        images.remove(img);
        return null;
    }

    /** A user's images in a team, grouped by date (newest first) and, within a day, by place. */
    private Object userImages(User me, Req r, String userId) {
        Team t = team(r);
        Member m = member(t, me);
        User who = userId == null ? me : user(userId);
        if (!who.id.equals(me.id) && !seesAll(t, m)) throw new Fail("403", "私密团队中只能查看自己的照片");
        TreeMap<LocalDate, List<Image>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Image i : teamImages(t)) {
            if (i.userId.equals(who.id)) byDay.computeIfAbsent(dayOf(i.time), k -> new ArrayList<>()).add(0, i);
        }
        List<Object> days = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Image>> e : byDay.entrySet()) {
            Map<String, List<Image>> byPlace = new LinkedHashMap<>();
            for (Image i : e.getValue()) byPlace.computeIfAbsent(i.position, k -> new ArrayList<>()).add(i);
            List<Object> groups = new ArrayList<>();
            for (List<Image> g : byPlace.values()) {
                List<Object> pics = new ArrayList<>();
                for (Image i : g) pics.add(imageJson(i));
                groups.add(Json.obj("imageData", e.getKey().toString(), "position", g.get(0).position,
                        "createTime", g.get(0).time, "userId", who.id, "cameraTeamImageInfos", pics));
            }
            days.add(Json.obj("data", e.getKey().toString(), "images", groups));
        }
        return page(days, r);
    }

    // ---------------------------------------------------------------- work statistics

    /** One member's attendance over [start, end]. */
    private static final class Period {
        int days;
        int photos;
        long seconds;
        final List<Object> perDay = new ArrayList<>();

        long avgSeconds() {
            return days == 0 ? 0 : Math.round((double) seconds / days);
        }

        long avgPunches() {
            return days == 0 ? 0 : Math.round((double) photos / days);
        }
    }

    private Period period(Team t, String userId, LocalDate start, LocalDate end) {
        TreeMap<LocalDate, List<Image>> byDay = new TreeMap<>();
        for (Image i : teamImages(t)) {
            LocalDate d = dayOf(i.time);
            if (i.userId.equals(userId) && !d.isBefore(start) && !d.isAfter(end)) {
                byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(i);
            }
        }
        Period p = new Period();
        for (Map.Entry<LocalDate, List<Image>> e : byDay.entrySet()) {
            List<Image> l = e.getValue();
            long length = (l.get(l.size() - 1).time - l.get(0).time) / 1000;
            p.days++;
            p.photos += l.size();
            p.seconds += length;
            p.perDay.add(Json.obj("imageData", e.getKey().toString(), "length", length, "photoNum", l.size()));
        }
        return p;
    }

    private LocalDate[] range(Req r) {
        LocalDate start = parseDate(r.need("start"));
        LocalDate end = parseDate(r.need("end"));
        if (end.isBefore(start) || ChronoUnit.DAYS.between(start, end) > 366) {
            throw new Fail("400", "日期范围无效");
        }
        return new LocalDate[]{start, end};
    }

    private Object oneDay(User me, Req r) {
        Team t = team(r);
        Member m = member(t, me);
        LocalDate day = parseDate(r.need("data"));
        List<Object[]> rows = new ArrayList<>();
        for (Member mm : t.members.values()) {
            if (!seesAll(t, m) && !mm.userId.equals(me.id)) continue;
            List<Image> l = new ArrayList<>();
            Set<String> places = new TreeSet<>();
            for (Image i : teamImages(t)) {
                if (i.userId.equals(mm.userId) && dayOf(i.time).equals(day)) {
                    l.add(i);
                    if (!i.position.isEmpty()) places.add(i.position);
                }
            }
            long min = l.isEmpty() ? 0 : l.get(0).time;
            long max = l.size() < 2 ? 0 : l.get(l.size() - 1).time;
            User u = usersById.get(mm.userId);
            rows.add(new Object[]{l.isEmpty() ? Long.MAX_VALUE : min, Json.obj("id", u.id, "nickname", u.nickname,
                    "portrait", u.portrait, "imageNum", l.size(), "minTime", min, "maxTime", max,
                    "isOut", places.size() > 1 ? 1 : 0)});
        }
        rows.sort(Comparator.comparingLong(o -> (Long) o[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] o : rows) list.add(o[1]);
        int[] c = signCounts(t, day);
        return Json.obj("unSignNum", c[0], "signNum", c[1], "userPageBean", list);
    }

    private Object teamStatistics(User me, Req r) {
        Team t = team(r);
        Member m = member(t, me);
        LocalDate[] range = range(r);
        long days = 0, photos = 0, seconds = 0;
        List<Object> users = new ArrayList<>();
        for (Member mm : t.members.values()) {
            Period p = period(t, mm.userId, range[0], range[1]);
            days += p.days;
            photos += p.photos;
            seconds += p.seconds;
            if (!seesAll(t, m) && !mm.userId.equals(me.id)) continue;
            User u = usersById.get(mm.userId);
            users.add(Json.obj("id", u.id, "nickname", u.nickname, "portrait", u.portrait,
                    "averageWorkingTimes", p.avgSeconds(), "averagePunchNumber", p.avgPunches(),
                    "attendanceDays", p.days, "cameraTeamImageInfos", p.perDay));
        }
        return Json.obj("averageWorkingTimes", days == 0 ? 0 : Math.round((double) seconds / days),
                "averagePunchNumber", days == 0 ? 0 : Math.round((double) photos / days),
                "averageAttendanceDays", Math.round((double) days / t.members.size()),
                "userList", users);
    }

    private Object myWork(User me, Req r) {
        Team t = team(r);
        Member m = member(t, me);
        String userId = r.opt("userId").isEmpty() ? me.id : r.opt("userId");
        User who = user(userId);
        if (!t.members.containsKey(who.id)) throw new Fail("404", "该用户不是团队成员");
        if (!who.id.equals(me.id) && !seesAll(t, m)) throw new Fail("403", "私密团队中只能查看自己的考勤");
        LocalDate[] range = range(r);
        Period p = period(t, who.id, range[0], range[1]);
        return Json.obj("id", who.id, "nickname", who.nickname, "portrait", who.portrait,
                "averageWorkingTimes", p.avgSeconds(), "averagePunchNumber", p.avgPunches(),
                "attendanceDays", p.days, "cameraTeamImageInfos", p.perDay);
    }
}
