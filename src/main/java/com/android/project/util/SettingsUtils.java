/*
 * Named preference keys for the camera settings, stored through PreferenceUtil.
 * initDefaultSettings writes a default only for keys that have no value yet, so the user's choices
 * survive later launches. The boolean getters read a missing key as false, so the true defaults
 * take effect only after initialization has run.
 */
package com.android.project.util;

/**
 * 设置页的开关与清晰度，保存在 PreferenceUtil 中
 */
public class SettingsUtils {

    private static final String KEY_DEFINITION = "key_definition";
    private static final String KEY_MIRROR_PICTURE = "key_mirror_picture";
    private static final String KEY_SAVE_ORIGIN_PICTURE = "key_save_origin_picture";
    private static final String KEY_TAKE_CAMERA_AUDIO = "key_take_camera_audio";
    private static final String KEY_SHOW_DEFAULT_WATERMARK = "key_show_default_watermark";
    private static final String KEY_CUSTOM_FILENAME = "key_custom_filename";
    private static final String KEY_WATERMARK_MOVE = "key_watermark_move";

    /**
     * 首次启动时写入默认值，已有的设置不变
     */
    public static void initDefaultSettings() {
        PreferenceUtil preferences = PreferenceUtil.getInstance();
        // get returns null for an absent key of any type, so this tests existence without knowing
        // how the value was stored.
        if (preferences.get(KEY_DEFINITION) == null) {
            // The default of 1 matches the fallback used by getDefinition.
            preferences.putInt(KEY_DEFINITION, 1);
        }
        initSwitch(KEY_MIRROR_PICTURE, false);
        initSwitch(KEY_SAVE_ORIGIN_PICTURE, false);
        initSwitch(KEY_TAKE_CAMERA_AUDIO, true);
        initSwitch(KEY_SHOW_DEFAULT_WATERMARK, true);
        initSwitch(KEY_CUSTOM_FILENAME, false);
        initSwitch(KEY_WATERMARK_MOVE, false);
    }

    /**
     * put receives a boxed Boolean and stores it with putBoolean, the same type that getBoolean
     * reads back later.
     */
    private static void initSwitch(String key, boolean value) {
        if (PreferenceUtil.getInstance().get(key) == null) {
            PreferenceUtil.getInstance().put(key, value);
        }
    }

    /**
     * 0 标清，1 高清，2 与屏幕同尺寸
     */
    public static int getDefinition() {
        // Returns 1 when unset. Whatever int was stored comes back unchanged; no range check is
        // made here.
        return PreferenceUtil.getInstance().getInt(KEY_DEFINITION, 1);
    }

    public static boolean isMirrorPicture() {
        return PreferenceUtil.getInstance().getBoolean(KEY_MIRROR_PICTURE);
    }

    public static void setMirrorPicture(boolean enabled) {
        // Each setter goes through put, so the value is stored as a boolean under the same key its
        // getter reads.
        PreferenceUtil.getInstance().put(KEY_MIRROR_PICTURE, enabled);
    }

    public static boolean isSaveOriginPicture() {
        return PreferenceUtil.getInstance().getBoolean(KEY_SAVE_ORIGIN_PICTURE);
    }

    public static void setSaveOriginPicture(boolean enabled) {
        PreferenceUtil.getInstance().put(KEY_SAVE_ORIGIN_PICTURE, enabled);
    }

    public static boolean isTakeCameraAudio() {
        return PreferenceUtil.getInstance().getBoolean(KEY_TAKE_CAMERA_AUDIO);
    }

    public static void setTakeCameraAudio(boolean enabled) {
        PreferenceUtil.getInstance().put(KEY_TAKE_CAMERA_AUDIO, enabled);
    }

    public static boolean isShowDefaultWatermark() {
        return PreferenceUtil.getInstance().getBoolean(KEY_SHOW_DEFAULT_WATERMARK);
    }

    public static void setShowDefaultWatermark(boolean enabled) {
        PreferenceUtil.getInstance().put(KEY_SHOW_DEFAULT_WATERMARK, enabled);
    }

    public static boolean isCustomFilename() {
        return PreferenceUtil.getInstance().getBoolean(KEY_CUSTOM_FILENAME);
    }

    public static void setCustomFilename(boolean enabled) {
        PreferenceUtil.getInstance().put(KEY_CUSTOM_FILENAME, enabled);
    }

    public static boolean isWatermarkMove() {
        return PreferenceUtil.getInstance().getBoolean(KEY_WATERMARK_MOVE);
    }

    public static void setWatermarkMove(boolean enabled) {
        PreferenceUtil.getInstance().put(KEY_WATERMARK_MOVE, enabled);
    }
}
