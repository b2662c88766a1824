// Part of the stand-in for the app's backend (stubs/server): the records it keeps in memory.
package com.android.project.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Plain in-memory records. All access goes through Api, which locks on itself. */
final class Model {

    private Model() {
    }

    static final int MEMBER = 0;
    static final int ADMIN = 1;
    static final int CREATOR = 2;

    static final class User {
        String id;
        String mobile;
        String nickname = "";
        String portrait = "";
        String invitationCode;
        String token;
        String unionid = "";

        boolean boundWeChat() {
            return unionid != null && !unionid.isEmpty();
        }
    }

    static final class Member {
        final String userId;
        int role;
        boolean sync = true;
        final long joinTime;
        long lastSeen;

        Member(String userId, int role, long joinTime) {
            this.userId = userId;
            this.role = role;
            this.joinTime = joinTime;
            this.lastSeen = joinTime;
        }
    }

    static final class Team {
        String id;
        String name;
        String teamCode;
        String invitationCode;
        String industry = "";
        String logoUrl = "";
        String logoColour;
        boolean isPublic = true;
        String creatorId;
        long createTime;
        /** userId to member, in joining order. */
        final Map<String, Member> members = new LinkedHashMap<>();
    }

    static final class Image {
        String id;
        String teamId;
        String userId;
        String url;
        String high;
        String width;
        String latiLongitude;
        String position;
        long time;
    }

    static final class Notice {
        String toUserId;
        String teamId;
        String message;
        String des;
        String imageUrl;
        String nickname;
        long time;
        boolean read;
    }
}
