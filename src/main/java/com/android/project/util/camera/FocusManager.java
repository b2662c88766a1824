/*
 * A singleton accelerometer listener that turns device motion into refocus requests. start resets
 * the state and registers for accelerometer events. Each event compares the three axes with the
 * previous reading: a jump above the threshold marks the device as moving, and the first calm
 * reading after that calls the listener. The locked flag is only stored and reported to callers;
 * the sensor handling does not read it.
 */
package com.android.project.util.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.android.project.application.BaseApplication;

/**
 * 根据加速度传感器判断手机是否移动：移动后停下来时通知重新对焦。
 * lock/unlock 标记当前是否有一次对焦正在进行。
 */
public class FocusManager implements SensorEventListener {

    private static final FocusManager instance = new FocusManager();
    // 三个轴任一变化超过该值视为移动
    private static final float MOVE_THRESHOLD = 1.4f;

    private SensorManager sensorManager;
    private FocusListener focusListener;
    private boolean locked;
    private boolean moving;
    private boolean hasLast;
    private float lastX, lastY, lastZ;

    public static FocusManager getInstance() {
        return instance;
    }

    private FocusManager() {
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public void start() {
        // Reset so that the first event after start only records a baseline and no stale movement
        // triggers a callback.
        hasLast = false;
        moving = false;
        locked = false;
        sensorManager = (SensorManager) BaseApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On a device without an accelerometer nothing is registered, and the listener is never
        // called.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!hasLast) {
            hasLast = true;
        } else {
            // This is the largest change on any single axis. Example: last (0, 9.8, 0) and now
            // (1.5, 9.0, 0.2) give delta 1.5, above 1.4, so the device counts as moving.
            float delta = Math.max(Math.abs(x - lastX), Math.max(Math.abs(y - lastY), Math.abs(z - lastZ)));
            if (delta > MOVE_THRESHOLD) {
                moving = true;
            } else if (moving) {
                // 移动后静止下来，重新对焦
                moving = false;
                if (focusListener != null) {
                    focusListener.onFocusFinished();
                }
            }
        }
        // The baseline is updated on every event, so motion is measured between consecutive
        // readings and not against a rest position.
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface FocusListener {
        void onFocusFinished();
    }
}
