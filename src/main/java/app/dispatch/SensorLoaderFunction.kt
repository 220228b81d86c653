/*
 * Runs one of two lazy loads for a SensorSession, chosen by arg. With arg 0 it reads accelerometer
 * and gyroscope samples on WorkerPool in parallel, waits for both and packs them into a
 * SensorSnapshot, using an empty list for each read that fails. Any other arg loads a
 * ResponseResult through CartHelper, with an all-null ResponseResult as the fallback.
 */
package app.dispatch

import android.hardware.Sensor
import android.hardware.SensorManager
import app.dispatch3.OwnerProvider
import app.function.Thunk
import app.helpers.CartHelper
import app.result.ResultConverter
import app.sensors.SensorHolder
import app.util.ProgressHelper
import java.util.concurrent.Future
import kotlin.jvm.internal.Lambda

class SensorLoaderFunction(private val owner: SensorSession, private val arg: Int) : Lambda<Any>(0), Thunk {
    override fun invoke(): Any {
        return when (arg) {
            0 -> {
                val holder = owner.sensorHolder as SensorHolder
                val noSamples: List<*> = emptyList<Any>()
                val sensorManager = holder.service as SensorManager?
                val result = runCatching {
                    val accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
                    // both reads are started before waiting on either of them
                    var accelerometerSamples: Outcome = try {
                        // If the executor rejects the submit, the error is kept as a Failure
                        // rather than thrown.
                        Success(WorkerPool.executor.submit(SensorReadTask(holder, accelerometer, 0)))
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    var gyroscopeSamples: Outcome = try {
                        Success(WorkerPool.executor.submit(SensorReadTask(holder, gyroscope, 1)))
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    // get blocks the calling thread with no timeout until each read finishes; an
                    // exception from a task becomes a Failure for that sensor only.
                    accelerometerSamples = when (accelerometerSamples) {
                        is Success -> try {
                            Success((accelerometerSamples.value as Future<*>).get())
                        } catch (e: Throwable) {
                            Failure(e)
                        }
                        is Failure -> accelerometerSamples
                    }
                    gyroscopeSamples = when (gyroscopeSamples) {
                        is Success -> try {
                            Success((gyroscopeSamples.value as Future<*>).get())
                        } catch (e: Throwable) {
                            Failure(e)
                        }
                        is Failure -> gyroscopeSamples
                    }
                    // A sample value that is not a List fails the cast inside runCatching, which
                    // turns the whole result into the empty snapshot.
                    SensorSnapshot(
                        ProgressHelper.unwrapOr(accelerometerSamples, noSamples) as List<*>,
                        ProgressHelper.unwrapOr(gyroscopeSamples, noSamples) as List<*>
                    )
                }
                ProgressHelper.unwrapOr(ResultConverter.toOutcome(result), SensorSnapshot(noSamples, noSamples)) as SensorSnapshot
            }
            else -> ProgressHelper.unwrapOr(CartHelper.load(OwnerProvider(owner.sensorBackend, 1)), ResponseResult(null, null, null)) as ResponseResult
        }
    }
}
