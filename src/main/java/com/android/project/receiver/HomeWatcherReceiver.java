/*
 * register creates a single static receiver for the close-system-dialogs broadcast and does
 * nothing if one is already registered. unregister removes it and clears the field so register can
 * run again. onReceive reads the reason extra and only logs home-key and recent-apps presses;
 * nothing else is notified.
 */
package com.android.project.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

/**
 * 监听 Home 键 / 最近任务键（系统关闭对话框的广播）。只在相机页前台时注册。
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String TAG = "HomeWatcherReceiver";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    /**
     * Static so one receiver is shared. unregister must get a context the receiver was registered
     * on, or unregisterReceiver throws IllegalArgumentException.
     */
    private static HomeWatcherReceiver receiver;

    public static void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The flag argument exists only from API 33, so older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(Context context) {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        // A missing extra, or any reason other than the home key or recent apps, is ignored.
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
            Log.d(TAG, "home key");
        } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            Log.d(TAG, "recent apps key");
        }
    }
}
