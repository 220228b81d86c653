/*
 * Calls the attached TaskDispatcher's startMeasurement when total acceleration exceeds 2.3 g,
 * ignoring readings while no listener is set. Each callback returns early when ErrorReporter
 * suppresses this instance.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.ErrorReporter
import app.loyalty.TaskDispatcher
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

  var listener: TaskDispatcher? = null

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    if (ErrorReporter.isSuppressed(this)) {
      return
    }
  }

  override fun onSensorChanged(event: SensorEvent) {
    if (ErrorReporter.isSuppressed(this)) {
      return
    }
    try {
      if (this.listener != null) {
        // Acceleration on each axis in units of g
        val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
        val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
        val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
        // A phone at rest reads about (0, 0, 9.81) m/s², giving 1.0 g here, so only a jolt above
        // 2.3 g fires.
        val accelationSquareRoot = sqrt(x * x + y * y + z * z)

        if (accelationSquareRoot > 2.3) // Detect force
        {
          this.listener!!.startMeasurement()
        }
      }
    } catch (t: Throwable) {
      // Exceptions from handling go to ErrorReporter instead of the sensor framework.
      ErrorReporter.handleThrowable(t, this)
    }
  }
}
