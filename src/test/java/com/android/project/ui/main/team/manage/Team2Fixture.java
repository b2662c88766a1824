package com.android.project.ui.main.team.manage;

import com.android.project.StubBackend;
import com.android.project.api.ApiUrls;
import com.android.project.pro.bean.BaseBean;
import com.android.project.pro.bean.team.TeamBean;
import com.android.project.pro.bean.user.LogonBean;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/** A team made through the stand-in by the test's own calls; the creator is left logged in. */
final class Team2Fixture {

    final String teamId;
    final LogonBean.Content creator;
    final Map<String, LogonBean.Content> members = new HashMap<>();

    /** Creates the team as a new user called creatorName, then each other name joins it. */
    Team2Fixture(String creatorName, String... memberNames) {
        StubBackend.server();
        creator = user(creatorName);
        StubBackend.call(ApiUrls.teamCreateUrl, params("teamName", "桥梁一队"), BaseBean.class, true);
        teamId = content().id;
        for (String name : memberNames) {
            members.put(name, user(name));
            StubBackend.call(ApiUrls.teamJoinOneUrl, params("teamId", teamId), BaseBean.class, true);
        }
        as(creator);
    }

    private static LogonBean.Content user(String name) {
        LogonBean.Content u = StubBackend.login(StubBackend.newMobile());
        StubBackend.call(ApiUrls.userNicknameUrl, params("name", name), BaseBean.class, true);
        u.nickname = name;
        return u;
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** Logs the user in again, which makes them the app's session user. */
    void as(LogonBean.Content u) {
        StubBackend.login(u.mobile);
    }

    /** The session user syncs a photo taken at the given local time at place. */
    static void photo(LocalDateTime at, String place) {
        StubBackend.server().setClock(Clock.fixed(at.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        StubBackend.call(ApiUrls.imageSyncUrl, params("image", "http://127.0.0.1/none/" + at + ".jpg", "position", place,
                "width", "100", "high", "100"), BaseBean.class, true);
        StubBackend.server().setClock(Clock.systemDefaultZone());
    }

    /** The team as the session user's team list gives it, which is what TeamManagerActivity is started with. */
    TeamBean.Content content() {
        TeamBean list = (TeamBean) StubBackend.call(ApiUrls.teamListUrl, new HashMap<>(), TeamBean.class, false);
        for (TeamBean.Content c : list.content) {
            if (teamId == null || c.id.equals(teamId)) return c;
        }
        throw new AssertionError("team not in list");
    }
}
