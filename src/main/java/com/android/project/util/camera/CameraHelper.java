/*
 * Holds one MediaActionSound with the shutter click preloaded. It is created lazily by the
 * synchronized getInstance, and all later calls share it.
 */
package com.android.project.util.camera;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * 快门声：拍照时由应用自己播放（相机自带的快门声在 CameraManager 里关掉了）。
 */
public class CameraHelper {

    private static CameraHelper instance;
    private final MediaActionSound sound;

    private CameraHelper() {
        sound = new MediaActionSound();
        // 提前加载，第一次拍照时不卡顿
        sound.load(MediaActionSound.SHUTTER_CLICK);
    }

    public static synchronized CameraHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    public void playShutterSound() {
        // Plays the click that the constructor loaded in advance.
        sound.play(MediaActionSound.SHUTTER_CLICK);
    }
}
