/*
 * Wraps Firebase Remote Config behind AvailabilityChecker. checkAvailability suspends until
 * fetchAndActivate finishes, then resumes with the task's Boolean on success, rethrows the task's
 * exception on failure, or throws CancellationException on cancel. buildUrl reads a string by key
 * from the same instance. That instance is created and given its defaults on first use by either
 * method. Both lifecycle callbacks do nothing, so calls need no order.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy

import app.analytics2.AvailabilityChecker
import app.assets.AssetConfig
import app.listeners.NoOpListener
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber as AppLogger

internal class FirebaseRemoteConfigProxy(
    environmentProvider: NoOpListener,
    remoteConfigDefaultsProvider: AssetConfig,
) : AvailabilityChecker {
    /**
     * The default lazy mode is synchronized, so concurrent first calls share one instance and set
     * the defaults once.
     */
    private val firebaseRemoteConfig = lazy {
        // The defaults answer every key until a fetch is activated.
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(remoteConfigDefaultsProvider.defaults) }
    }

    override fun onConnected() { /* do nothing */
    }

    override fun onDisconnected() { /* do nothing */
    }

    override suspend fun checkAvailability(): Boolean {
        // A Task completes only once, so exactly one of the three listeners resumes the
        // continuation. suspendCoroutine is not cancellable, so the caller waits for the task to
        // end.
        return suspendCoroutine { continuation ->
            val task = firebaseRemoteConfig.value.fetchAndActivate()
                .addOnSuccessListener(SuccessListener {
                    AppLogger.v("Remote Configs fetched and activated!")
                    // The value is true when this call activated newly fetched values, and false
                    // when they were already active.
                    continuation.resume(it)
                })
            // The failure exception reaches the caller unchanged and is logged first.
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, FetchFailureListener(continuation))
            task.addOnCanceledListener(FetchCancelListener(continuation))
        }
    }

    override fun buildUrl(key: String): String {
        // Activated values take priority over the defaults. A missing key yields an empty string,
        // never null, so callers cannot tell a missing key from an empty value.
        return firebaseRemoteConfig.value.getString(key)
    }

    private class FetchFailureListener(
        private val continuation: Continuation<Boolean>,
    ) : OnFailureListener {
        override fun onFailure(error: Exception) {
            AppLogger.e(error, "Remote Configs fetch and activation failed!")
            continuation.resumeWithException(error)
        }
    }

    private class FetchCancelListener(
        private val continuation: Continuation<Boolean>,
    ) : OnCanceledListener {
        override fun onCanceled() {
            AppLogger.v("Remote Configs fetch and activation was canceled!")
            // Coroutines treat this exception as cancellation of the caller, not as an ordinary
            // error.
            continuation.resumeWithException(CancellationException())
        }
    }

    /**
     * Adapts a Kotlin lambda to the OnSuccessListener callback type.
     */
    private class SuccessListener(
        private val function: (Boolean) -> Unit,
    ) : OnSuccessListener<Boolean> {
        override fun onSuccess(t: Boolean) {
            function(t)
        }
    }
}
