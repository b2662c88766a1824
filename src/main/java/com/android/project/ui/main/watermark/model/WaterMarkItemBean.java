/*
 * One watermark template entry: label, code matched against selection tags, icon resource, and
 * hidden, locked and selected flags.
 */
package com.android.project.ui.main.watermark.model;

import java.io.Serializable;

public class WaterMarkItemBean implements Serializable {
    public String label;

    public String code;
    public int iconResId;
    public boolean hidden;
    public boolean locked;
    public boolean selected;
}
