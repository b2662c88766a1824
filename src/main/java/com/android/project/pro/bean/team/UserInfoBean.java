/*
 * BaseBean subclass whose content is a list of entries, each pairing a data string with
 * UserInfoImage records. Each record has a position, imageData, createTime, userId and a nested
 * CameraTeamImage list.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean extends BaseBean {

    public List<Content> content;

    public static class Content {

        public String data;
        public List<UserInfoImage> images;
    }

    public static class UserInfoImage implements Serializable {

        public String position;
        public String imageData;
        public long createTime;
        public List<CameraTeamImage> cameraTeamImageInfos;
        public String userId;
    }
}
