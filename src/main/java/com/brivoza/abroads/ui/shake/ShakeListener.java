package com.brivoza.abroads.ui.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Listens to the accelerometer from creation on: a strong movement reports onShake, and once the
 * phone has been still for a moment after a shake, shakeComplete.
 */
public class ShakeListener implements SensorEventListener {
    private static final int SPEED_SHRESHOLD = 3000;
    private static final int UPTATE_INTERVAL_TIME = 70;
    private static final int COMPLETE_DELAY = 500;

    private final SensorManager sensorManager;
    private final Handler handler = new Handler();
    private OnShakeListener onShakeListener;
    private OnCompleteListener completeListener;
    private float lastX, lastY, lastZ;
    private long lastUpdateTime;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            if (completeListener != null) {
                completeListener.shakeComplete();
            }
        }
    };

    public ShakeListener(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        handler.removeCallbacks(complete);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void setCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = event.timestamp / 1000000;
        long interval = now - lastUpdateTime;
        if (interval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = now;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
            handler.removeCallbacks(complete);
            handler.postDelayed(complete, COMPLETE_DELAY);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }

    public interface OnCompleteListener {
        void shakeComplete();
    }
}
