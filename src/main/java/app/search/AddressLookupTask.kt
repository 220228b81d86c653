/*
 * Runs one of two background jobs on an AsyncTask, chosen by the constructor: mode 0 queries a
 * PlacesClient for autocomplete predictions and stores them in a PlaceSearchPresenter, and mode 1
 * downloads a URL into a File and reports to a FileDownloadTask.Callback. Both constructors fill
 * the same three untyped fields, owner, target and payload, whose meaning depends on mode.
 * doInBackground and onPostExecute each cast them back through the same mode switch. The
 * background step leaves its result where the main-thread step reads it: the presenter's
 * recentAddresses list in mode 0, and the returned Boolean in mode 1.
 */
package app.search

import android.os.AsyncTask
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as a_2
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class AddressLookupTask : AsyncTask<Any, Void, Any> {

    /**
     * 0 selects the place-prediction job. Any other value, which the download constructor sets to
     * 1, selects the download job.
     */
    val mode: Int
    val owner: Any
    val target: Any?
    val payload: Any?

    constructor(uriStr: String, file: File, listener: FileDownloadTask.Callback) {
        mode = 1
        this.owner = listener
        this.target = uriStr
        this.payload = file
    }

    constructor(holder: PlaceSearchPresenter, client: PlacesClient, request: FindAutocompletePredictionsRequest) {
        mode = 0
        this.owner = holder
        this.target = client
        this.payload = request
    }

    /**
     * Reads the whole response into memory, in an array sized by the reported content length, then
     * writes it to payload; params are not used. Returns true on success and false if any step
     * throws an Exception; for example, a reported length of -1 makes the array allocation throw.
     * Returns null when a_2 reports this object as crashing or when a non-Exception Throwable
     * escapes.
     */
    fun downloadFile(vararg params: String): Boolean? {
        if (a_2.isObjectCrashing(this)) return null
        try {
            try {
                val url = URL(target as String)
                val size = url.openConnection().contentLength
                val input = DataInputStream(url.openStream())

                val bytes = ByteArray(size)
                input.readFully(bytes)
                input.close()

                val writer = DataOutputStream(FileOutputStream(payload as File))
                writer.write(bytes)
                writer.flush()
                writer.close()
                return true
            } catch (e: Exception) {
                return false
            }
        } catch (e: Throwable) {
            a_2.handleThrowable(e, this)
            return null
        }
    }

    /**
     * Runs on the main thread after doInBackground. In mode 1 a null result makes the Boolean cast
     * throw, and the catch passes that to a_2.handleThrowable, so onComplete is called only for a
     * true result.
     */
    override fun onPostExecute(result: Any?) {
        when (mode) {
            0 -> {
                super.onPostExecute(null)
                val controller = owner as PlaceSearchPresenter
                (controller.view as PlaceSearchView).showAddresses(controller.recentAddresses)
            }
            else -> {
                if (!a_2.isObjectCrashing(this)) {
                    try {
                        val success = result as Boolean
                        if (!a_2.isObjectCrashing(this) && success) {
                            try {
                                (owner as FileDownloadTask.Callback).onComplete(payload as File)
                            } catch (e: Throwable) {
                                a_2.handleThrowable(e, this)
                            }
                        }
                    } catch (e: Throwable) {
                        a_2.handleThrowable(e, this)
                    }
                }
            }
        }
    }

    override fun doInBackground(vararg params: Any): Any? {
        when (mode) {
            0 -> {
                params as Array<Void?>
                val controller = owner as PlaceSearchPresenter
                // Cleared before the query so that a failed or timed-out request leaves an empty
                // list, which onPostExecute then shows.
                controller.recentAddresses.clear()
                val pending = (target as PlacesClient).findAutocompletePredictions(payload as FindAutocompletePredictionsRequest)
                try {
                    // Blocks this worker thread for up to 60 seconds. Exceptions are only printed,
                    // and the isSuccessful check below decides whether any predictions are used.
                    Tasks.await(pending, 60L, TimeUnit.SECONDS)
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                }
                if (pending.isSuccessful) {
                    val response = pending.result as FindAutocompletePredictionsResponse?
                    if (response != null) {
                        controller.recentAddresses.addAll(response.autocompletePredictions)
                    }
                }
                return null
            }
            else -> {
                val crashing = a_2.isObjectCrashing(this)
                var result: Boolean? = null
                if (!crashing) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val args = params as Array<String>
                        result = downloadFile(*args)
                    } catch (e: Throwable) {
                        a_2.handleThrowable(e, this)
                    }
                }
                return result
            }
        }
    }

}
