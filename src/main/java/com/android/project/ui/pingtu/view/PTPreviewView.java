/*
 * Overlay shown after a collage save. showPreview makes it visible and shows either the saved
 * file, loaded with Glide, next to its path, or a failure message; the close button only hides it
 * again.
 */
package com.android.project.ui.pingtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.R;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 拼图保存后的预览层：显示保存的图片和路径，点关闭隐藏
 */
public class PTPreviewView extends FrameLayout {

    private ImageView previewImg;
    private TextView pathText;

    public PTPreviewView(Context context) {
        this(context, null);
    }

    public PTPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ptpreview, this);
        previewImg = findViewById(R.id.view_ptpreview_img);
        pathText = findViewById(R.id.view_ptpreview_pathText);
        findViewById(R.id.view_ptpreview_closeBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
    }

    /** path 为 null 表示保存失败 */
    public void showPreview(String path) {
        setVisibility(View.VISIBLE);
        if (path == null) {
            pathText.setText(R.string.save_failed);
            // Clears the image from an earlier save so a failure never shows a stale picture.
            previewImg.setImageDrawable(null);
            return;
        }
        pathText.setText(path);
        // Glide.with(this) ties the load to the lifecycle of the screen that holds this view.
        Glide.with(this).load(new File(path)).into(previewImg);
    }
}
