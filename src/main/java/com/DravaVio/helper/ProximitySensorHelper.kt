/*
 * Watches the accelerometer during a call and treats the z-axis reading as whether the phone is
 * upright. startListening registers the listener and stopListening removes it. The first reading,
 * and each later reading that flips the state, writes CallManager.isPhoneUpright and then calls
 * CallUtils.updateWakeLock with the service.
 */
package com.DravaVio.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.DravaVio.service.CallService

class ProximitySensorHelper(private val context: CallService, private val callback: CallService) : SensorEventListener {
    private var wasPhoneUpright: Boolean? = null
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null



    fun startListening() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // With no accelerometer nothing is registered, and the upright flag is never updated.
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        accelerometer?.also { sensor ->
            sensorManager?.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    fun stopListening() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val zValue = event.values[2].toDouble()
            // A z value from 0 to 4, or from -5.5 to 0, counts as upright; 2.0 gives true, while
            // 9.8 or -7.0 gives false.
            val isFacingUp = zValue in 0.0..4.0 || zValue in -5.5..-0.0

            if (this.wasPhoneUpright == null || this.wasPhoneUpright != isFacingUp) { //phone being put away or being picked up
                CallManager.isPhoneUpright = isFacingUp
                CallUtils.updateWakeLock(callback)
                this.wasPhoneUpright = isFacingUp
            }

        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
