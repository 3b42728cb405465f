/*
 * Streams readings from one motion sensor to the web app as bridge events. A factory fixes each
 * instance's start and stop methods, event type, availability check, stream builder and JSON
 * mapper. start checks the context and sensor support, validates the requested period, replaces
 * any running stream with a new one and then replies success. stopAck disposes the stream and
 * replies, while stop disposes it silently. All three public methods do their work through
 * TaskDispatcher, and pollSubscription holds the single active stream between calls.
 */
package superapp.bridge

import android.content.Context
import app.logging.TaskDispatcher
import app.webbridge.WebAppBridge
import app.webview.ActionReporter
import app.webview.BridgeEvent
import app.webview.BridgeMethod
import com.vk.core.extensions.optIntOrNull
import errors.ApiErrors.ApiErrorCode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject
import sensors.SensorReading
import sensors.SensorSupport

/**
 * Сервис, отвечающий за получение данных с сенсоров.
 *
 * @param D тип данных, получаемых с сенсора.
 */
class SensorStreamer<D : Any> private constructor(
    private val bridge: WebAppBridge,
    private val startMethod: BridgeMethod,
    private val stopMethod: BridgeMethod,
    private val eventType: BridgeEvent,
    private val availabilityCheck: (Context) -> Boolean,
    private val sensorFactory: (Context, rate: Int) -> Flowable<D>,
    private val jsonMapper: (D) -> JSONObject
) {

    /**
     * Подписка на сбор данных с сенсора.
     */
    private var pollSubscription: Disposable? = null

    /**
     * Начать логгирование сенсора на кастомное действие.
     *
     * @param json JSON с параметрами на запуск.
     */
    fun start(json: String?) = TaskDispatcher.execute {
        try {
            // A bridge without a context throws here and reaches reportError instead of getting a
            // specific error code.
            val context = bridge.context ?:
                throw IllegalStateException("The bridge has no context")
            // An unsupported sensor is answered with UNSUPPORTED_PLATFORM, and no stream is
            // started.
            if (!availabilityCheck(context)) {
                bridge.sendError(startMethod, ApiErrorCode.UNSUPPORTED_PLATFORM)
                return@execute
            }
            // A null payload or a missing refresh_rate falls back to 1000 ms, and a payload that
            // is not JSON throws and goes to reportError. For example, 50 passes as 50 ms, while
            // 10 or 1500 gets INVALID_PARAMS and starts no stream.
            val refreshRate = if (json == null) null else {
                JSONObject(json)
                    .optIntOrNull("refresh_rate")
            }
            when {
                // Частота не задана
                refreshRate == null -> 1000
                // Частота не входит в диапазон 20-1000 мс
                !isValidRefreshRate(refreshRate) -> {
                    bridge.sendError(startMethod, ApiErrorCode.INVALID_PARAMS)
                    return@execute
                }
                // Частота в пределах 20-1000 мс
                else -> refreshRate
            }.let {
                startPolling(context, it)
            }
            // Success is sent only after startPolling returns, so a failure while subscribing is
            // reported through reportError instead.
            bridge.sendResult(startMethod, ActionReporter.BridgeResults.successResult())
        } catch (e: Throwable) {
            bridge.reportError(startMethod, e)
        }
    }

    /**
     * Остановить логгирование сенсорных данных.
     */
    fun stopAck() = TaskDispatcher.execute {
        try {
            // cancelPolling does nothing when no stream is running, so a repeated stop call still
            // replies success.
            cancelPolling()
            bridge.sendResult(stopMethod, ActionReporter.BridgeResults.successResult())
        } catch (e: Throwable) {
            bridge.reportError(stopMethod, e)
        }
    }

    /**
    * Остановить логгирование.
     */
    fun stop() = TaskDispatcher.execute {
        // Unlike stopAck, this sends no reply to the bridge.
        cancelPolling()
    }

    /**
     * Начать логгирование данных.
     */
    private fun startPolling(context: Context, refreshRate: Int) {
        // The stream builder gets the period in microseconds, so the default 1000 ms becomes
        // 1000000 and 20 ms becomes 20000. onBackpressureLatest keeps only the newest reading when
        // the main thread falls behind. distinctUntilChanged drops a reading that equals the one
        // before it, and readings reach onSensorData on the main thread. The error handler is
        // empty, so a stream error ends the events with no reply to the bridge.
        val subscription =
            sensorFactory(
                context,
                // мс -> мкс
                refreshRate * 1000
            ).onBackpressureLatest()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onSensorData(it)
                }
                .subscribe({}, {})
        // The new subscription is built before the previous one is disposed, and the field
        // then holds only the newest one.
        pollSubscription?.dispose()
        pollSubscription = subscription
    }

    /**
     * Как только получили новые данные с сенсора, сообщаем в мини-приложения.
     */
    private fun onSensorData(value: D) {
        // Each reading is mapped to JSON and pushed under this instance's event type.
        bridge.sendEvent(eventType, jsonMapper(value))
    }

    /**
     * Остановить получения данных с сенсора.
     */
    private fun cancelPolling() {
        // Clearing the field after disposing means a later start finds nothing to dispose.
        pollSubscription?.dispose()
        pollSubscription = null
    }

    /**
     * Holds the range check and the three factories; isValidRefreshRate accepts 20 through 1000 ms
     * inclusive, because its upper bound of 1001 is exclusive.
     */
    companion object SensorFactory {

        /**
         * Период между данными должен входить в диапазон 20-1000 мс.
         */
        private fun isValidRefreshRate(refreshRate: Int): Boolean =
            refreshRate >= 20 && refreshRate < 1001

        /**
         * Each factory fixes the start, stop and event names for one sensor and plugs in the
         * matching private function objects below.
         */
        fun createAccelerometer(
            bridge: WebAppBridge
        ) = SensorStreamer(
            bridge,
            BridgeMethod.ACCELEROMETER_START,
            BridgeMethod.ACCELEROMETER_STOP,
            BridgeEvent.ACCELEROMETER_CHANGED,
            AccelerometerAvailability,
            AccelerometerSensorCreator,
            AccelerometerJsonMapper
        )

        fun createDeviceMotion(
            bridge: WebAppBridge
        ) = SensorStreamer(
            bridge,
            BridgeMethod.DEVICE_MOTION_START,
            BridgeMethod.DEVICE_MOTION_STOP,
            BridgeEvent.DEVICE_MOTION_CHANGED,
            DeviceMotionAvailability,
            DeviceMotionSensorCreator,
            DeviceMotionJsonMapper
        )

        fun createGyroscope(
            bridge: WebAppBridge
        ) = SensorStreamer(
            bridge,
            BridgeMethod.GYROSCOPE_START,
            BridgeMethod.GYROSCOPE_STOP,
            BridgeEvent.GYROSCOPE_CHANGED,
            GyroscopeAvailability,
            GyroscopeSensorCreator,
            GyroscopeJsonMapper
        )

        /**
         * These function objects wrap SensorSupport calls so that each sensor's availability
         * check, stream and mapping can be passed as constructor arguments.
         */
        private object AccelerometerAvailability : (Context) -> Boolean {
            override fun invoke(context: Context): Boolean = SensorSupport.isAccelerometerSupported(context)
        }

        /**
         * The refreshRate here is already the microsecond period produced by startPolling, not the
         * millisecond value from the payload.
         */
        private object AccelerometerSensorCreator : (Context, Int) -> Flowable<SensorReading> {
            override fun invoke(context: Context, refreshRate: Int): Flowable<SensorReading> =
                SensorSupport.observeAccelerometer(context, refreshRate)
        }

        private object AccelerometerJsonMapper: (SensorReading) -> JSONObject {
            override fun invoke(value: SensorReading): JSONObject = JSONObject().apply {
                put("x", value.x)
                put("y", value.y)
                put("z", value.z)
            }
        }

        private object DeviceMotionAvailability : (Context) -> Boolean {
            override fun invoke(context: Context): Boolean = SensorSupport.isDeviceMotionSupported(context)
        }

        private object DeviceMotionSensorCreator : (Context, Int) -> Flowable<SensorReading> {
            override fun invoke(context: Context, refreshRate: Int): Flowable<SensorReading> =
                SensorSupport.observeDeviceMotion(context, refreshRate)
        }

        /**
         * Device motion sends the same three reading components under alpha, beta and gamma, while
         * the accelerometer and gyroscope mappers use x, y and z.
         */
        private object DeviceMotionJsonMapper : (SensorReading) -> JSONObject {
            override fun invoke(value: SensorReading): JSONObject =  JSONObject().apply {
                put("alpha", value.x)
                put("beta", value.y)
                put("gamma", value.z)
            }
        }

        private object GyroscopeAvailability : (Context) -> Boolean {
            override fun invoke(context: Context): Boolean = SensorSupport.isGyroscopeSupported(context)
        }

        private object GyroscopeSensorCreator : (Context, Int) -> Flowable<SensorReading> {
            override fun invoke(context: Context, refreshRate: Int): Flowable<SensorReading> =
                SensorSupport.observeGyroscope(context, refreshRate)
        }

        private object GyroscopeJsonMapper : (SensorReading) -> JSONObject {
            override fun invoke(value: SensorReading): JSONObject = JSONObject().apply {
                put("x", value.x)
                put("y", value.y)
                put("z", value.z)
            }
        }
    }
}
