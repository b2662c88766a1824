/*
 * Response shape whose content holds two counts, unSignNum and signNum, and a list of per-user
 * entries. Each entry carries the user's profile strings and its own list of CameraTeamImage
 * records.
 */
package com.android.project.pro.bean.team;

import com.android.project.pro.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DaKaCircleBean extends BaseBean {

    public Content content;

    /**
     * Content is not Serializable, while the per-user entry class below is.
     */
    public static class Content {

        public int unSignNum;
        public int signNum;
        public List<CameraTeamImageInfo> cameraTeamImageInfos;
    }

    public static class CameraTeamImageInfo implements Serializable {

        public String userId;
        public String nickname;
        public String portrait;
        public String position;
        public List<CameraTeamImage> cameraTeamImageInfos;
    }
}
