package sdk.ad.impl.base.ads;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener of the splash "shake" style: a shake whose acceleration beyond gravity
 * exceeds threshold (m/s², the ad's shakesensitive, 10 by default) fires shakeCallback, at most
 * once a second. The owner registers it and clears sensor when it unregisters.
 */
public class SensorListener implements SensorEventListener {
    public Sensor sensor;
    public SensorManager sensorManager;
    public int threshold;
    public Runnable shakeCallback;
    private long lastShakeTime;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (acceleration > threshold && now - lastShakeTime > 1000 && shakeCallback != null) {
            lastShakeTime = now;
            shakeCallback.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
