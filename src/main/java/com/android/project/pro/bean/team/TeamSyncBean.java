/*
 * BaseBean subclass listing teams as lighter records with a logo URL, team code, id, name and an
 * integer isSync flag.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.util.List;

public class TeamSyncBean extends BaseBean {

    public List<Content> content;

    public static class Content {

        public String logoUrl;
        public String teamCode;
        public String id;
        public String name;
        public int isSync;
    }
}
