package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/**
 * The device's sensors through Android's SensorManager: whether one is there, and its readings as a
 * stream that listens while subscribed.
 */
object SensorSupport {

    fun isAccelerometerSupported(context: Context): Boolean = hasSensor(context, Sensor.TYPE_ACCELEROMETER)

    fun isDeviceMotionSupported(context: Context): Boolean = hasSensor(context, Sensor.TYPE_ROTATION_VECTOR)

    fun isGyroscopeSupported(context: Context): Boolean = hasSensor(context, Sensor.TYPE_GYROSCOPE)

    /** Acceleration in m/s² along x, y and z; the rate is in microseconds. */
    fun observeAccelerometer(context: Context, rate: Int): Flowable<SensorReading> =
        observe(context, Sensor.TYPE_ACCELEROMETER, rate) { SensorReading(it[0], it[1], it[2]) }

    /** The device's orientation angles (azimuth, pitch, roll, in radians) from the rotation vector. */
    fun observeDeviceMotion(context: Context, rate: Int): Flowable<SensorReading> =
        observe(context, Sensor.TYPE_ROTATION_VECTOR, rate) {
            val matrix = FloatArray(9)
            val angles = FloatArray(3)
            SensorManager.getRotationMatrixFromVector(matrix, it)
            SensorManager.getOrientation(matrix, angles)
            SensorReading(angles[0], angles[1], angles[2])
        }

    /** Rotation rate in rad/s around x, y and z. */
    fun observeGyroscope(context: Context, rate: Int): Flowable<SensorReading> =
        observe(context, Sensor.TYPE_GYROSCOPE, rate) { SensorReading(it[0], it[1], it[2]) }

    private fun sensorManager(context: Context) =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    private fun hasSensor(context: Context, type: Int): Boolean =
        sensorManager(context)?.getDefaultSensor(type) != null

    private fun observe(
        context: Context,
        type: Int,
        rate: Int,
        reading: (FloatArray) -> SensorReading
    ): Flowable<SensorReading> = Flowable.create({ emitter ->
        val manager = sensorManager(context)
        val sensor = manager?.getDefaultSensor(type)
        if (manager == null || sensor == null) {
            emitter.onError(IllegalStateException("No sensor of type $type"))
            return@create
        }
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                emitter.onNext(reading(event.values))
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            }
        }
        manager.registerListener(listener, sensor, rate)
        emitter.setCancellable { manager.unregisterListener(listener) }
    }, BackpressureStrategy.MISSING)
}
