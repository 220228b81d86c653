/*
 * Wraps an Android Context for package lookups, an instant-app check on the calling app, a network
 * cache directory and two credential calls. The credential calls turn a callback API into suspend
 * functions. Each one creates a CancellationSignal tied to coroutine cancellation and builds an
 * OutcomeReceiver that resumes the coroutine with the result or the exception. Both are handed to
 * the provider chosen by DispatchHandler, and the call fails at once when none is found.
 * saveStream names its file with cacheFileName and places it in the directory from
 * getNetworkCacheDir, which recreates the directory when needed.
 */
package app.dispatch

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.CancellationSignal
import android.os.Process
import app.cache.CacheFormat
import app.skyline.internal.DispatchHandler
import com.google.android.gms.common.wrappers.InstantApps
import credentials.ClearCredentialStateException
import credentials.GetCredentialException
import credentials.api.CancellationListener
import credentials.api.ClearCredentialStateRequest
import credentials.api.CredentialOptions
import credentials.api.GetCredentialRequest
import credentials.api.OutcomeReceiver
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AppContextHelper {

    @JvmField
    val context: Context

    constructor(context: Context, marker: Char) {
        this.context = context
    }

    constructor(context: Context, kind: Int) {
        // kind 3 keeps the application context instead of the given one
        this.context = if (kind == 3) context.applicationContext else context
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo {
        // Flags come first here, the reverse of PackageManager.getPackageInfo; a package that is
        // not installed raises NameNotFoundException.
        return context.packageManager.getPackageInfo(packageName, flags);
    }

    fun isInstantApp2(): Boolean {
        val appContext = context
        // Outside a binder call, or when the caller is this process, getCallingUid equals the own
        // uid, so the check runs on this app's context; otherwise the calling uid is resolved to a
        // name and checked through PackageManager.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(appContext)
        }
        val packagesForUid = appContext.packageManager.getNameForUid(Binder.getCallingUid())
        return if (packagesForUid != null) {
            appContext.packageManager.isInstantApp(packagesForUid)
        } else {
            false
        }
    }

    suspend fun clearCredentialState(request: ClearCredentialStateRequest): Unit = suspendCancellableCoroutine { continuation ->
        val cancellationSignal = CancellationSignal()
        // The handler registered here runs when the coroutine is cancelled and is built around the
        // same signal that the provider receives below.
        continuation.invokeOnCancellation(CancellationListener(cancellationSignal, 0))
        val clearCredentialsCallback = object : OutcomeReceiver<Void?, ClearCredentialStateException> {
            override fun onResult(result: Void?) {
                continuation.resume(Unit)
            }

            override fun onError(error: ClearCredentialStateException) {
                continuation.resumeWithException(error)
            }
        }
        val fetcher = CredentialOptions(0)
        val credentialManager = DispatchHandler.selectCredentialProvider(DispatchHandler(context, 9))
        // With no provider the error goes through the same callback, so the suspended call ends by
        // throwing the configuration exception instead of waiting forever.
        if (credentialManager == null) {
            clearCredentialsCallback.onError(ClearCredentialStateException("androidx.credentials.TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                "clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
        } else {
            credentialManager.onClearCredential(request, cancellationSignal, fetcher, clearCredentialsCallback)
        }
    }

    @Throws(IOException::class)
    fun saveStream(cacheKey: String, stream: InputStream, format: CacheFormat): File {
        // partial = true picks the temporary extension, and outputStream truncates any existing
        // file of that name.
        val file = File(getNetworkCacheDir(), cacheFileName(cacheKey, format, true))
        // Both streams are closed by use even on failure, so the caller's stream is consumed and
        // closed here.
        stream.use { source ->
            file.outputStream().use { target ->
                val buf = ByteArray(1024)
                while (true) {
                    val n = source.read(buf)
                    if (n == -1) break
                    target.write(buf, 0, n)
                }
                target.flush()
            }
        }
        return file
    }

    fun getNetworkCacheDir(): File {
        val cacheDir = File(context.cacheDir, "lottie_network_cache")
        // A plain file at this path would keep mkdirs from creating the directory, so it is
        // removed first.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, format: CacheFormat, partial: Boolean): String {
            val safeUrl = url.replace(Regex("\\W+"), "")
            val extension = if (partial) format.tempExtension() else format.extension
            return "lottie_cache_$safeUrl$extension"
        }

        @JvmStatic
        suspend fun getCredential(context: Context, credentialRequest: GetCredentialRequest): Any = suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            continuation.invokeOnCancellation(CancellationListener(cancellationSignal, 1))
            val credentialCallback = object : OutcomeReceiver<Any, GetCredentialException> {
                override fun onResult(result: Any) {
                    continuation.resume(result)
                }

                override fun onError(error: GetCredentialException) {
                    continuation.resumeWithException(error)
                }
            }
            val fetcher = CredentialOptions(0)
            val credentialProvider = DispatchHandler.selectCredentialProvider(DispatchHandler(context, 9))
            if (credentialProvider == null) {
                credentialCallback.onError(GetCredentialException("androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                    "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", 0))
            } else {
                credentialProvider.onGetCredential(context, credentialRequest, cancellationSignal, fetcher, credentialCallback)
            }
        }
    }
}
