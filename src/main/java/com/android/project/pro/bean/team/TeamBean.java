/*
 * BaseBean subclass whose content is a list of serializable team records. Each record mixes
 * display fields, such as name, logo URL and logo colour, with integer counts and flags such as
 * peopleNum, photoNum, isSync and haveNew.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TeamBean extends BaseBean {

    public List<Content> content;

    public static class Content implements Serializable {

        public int peopleNum;
        public String logoUrl;
        public String teamCode;
        public String name;
        public String logoColour;
        public int photoNum;
        public int isSync;
        public String userId;
        public int userRole;
        public int haveNew;
        public String id;
        public int peopleNumber;
        public int isPublic;
    }
}
