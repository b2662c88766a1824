/*
 * Serializable image record with an id, a URL, two size strings and a long imageTime.
 */
package com.android.project.pro.bean.team;

import java.io.Serializable;

public class CameraTeamImage implements Serializable {
    public String id;
    public String url;
    public String high;
    public String width;
    public long imageTime;
}
