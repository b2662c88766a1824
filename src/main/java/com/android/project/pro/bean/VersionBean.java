/*
 * Holds a version record's download URL, version code and integer flags, extending BaseBean and
 * serializable.
 */
package com.android.project.pro.bean;

import java.io.Serializable;

public class VersionBean extends BaseBean implements Serializable {
    public String downloadUrl;
    public int prompting;
    public int versionCode;
    public int isAsk;
    public int force;
    public int isOssUpload;
}
