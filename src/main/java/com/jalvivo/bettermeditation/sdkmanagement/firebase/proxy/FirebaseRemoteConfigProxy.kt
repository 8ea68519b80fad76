package com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy

import android.util.Log
import app.analytics2.AvailabilityChecker
import app.assets.AssetConfig
import app.listeners.NoOpListener
import el.c_2
import el.e_2
import el.f_2
import el.j_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import uv.AppLogger

internal class FirebaseRemoteConfigProxy(
    environmentProvider: NoOpListener,
    remoteConfigDefaultsProvider: AssetConfig,
) : AvailabilityChecker {
    /**
     * Built on first access, so constructing the proxy does no remote config work.
     */
    private val firebaseRemoteConfig = lazy {
        en.e_2.c().b(dp.k_2::class.java).b("firebase")
    }

    override fun onConnected() { /* do nothing */
    }

    override fun onDisconnected() { /* do nothing */
    }

    /**
     * Suspends until one of the three listeners resumes. A second resume of the same continuation
     * throws IllegalStateException, so only one listener may fire per call.
     */
    override suspend fun checkAvailability(): Boolean {
        return suspendCoroutine { continuation ->
            val task = firebaseRemoteConfig.value.a()
                .e(SuccessListener {
                    AppLogger.v("Remote Configs fetched and activated!")
                    continuation.resume(it)
                })
            task.d(j_2.a, FetchFailureListener(continuation))
            task.p(FetchCancelListener(continuation))
        }
    }

    override fun buildUrl(key: String): String {
        val parameterHandler = firebaseRemoteConfig.value.f
        val activatedConfigs = parameterHandler.c
        // Activated values take priority over the fallback container in parameterHandler.d.
        var value = ep.k_2.d(activatedConfigs, key)
        if (value != null) {
            parameterHandler.a(ep.k_2.b(activatedConfigs), key)
        } else {
            // Not found in the first container: try the fallback one
            value = ep.k_2.d(parameterHandler.d, key)
            if (value == null) {
                Log.w(
                    "FirebaseRemoteConfig",
                    String.format("No value of type '%s' exists for parameter key '%s'.", "String", key),
                )
                // A missing key yields an empty string, never null, so callers cannot tell a
                // missing key from an empty value.
                value = ""
            }
        }
        return value
    }

    private class FetchFailureListener(
        private val continuation: Continuation<Boolean>,
    ) : e_2 {
        override fun d(error: Exception) {
            AppLogger.e(error, "Remote Configs fetch and activation failed!")
            // The fetch error is rethrown from checkAvailability to its caller.
            continuation.resumeWithException(error)
        }
    }

    private class FetchCancelListener(
        private val continuation: Continuation<Boolean>,
    ) : c_2 {
        override fun a() {
            AppLogger.v("Remote Configs fetch and activation was canceled!")
            // Cancellation surfaces as CancellationException, which coroutine callers treat as
            // cancellation rather than as an ordinary failure.
            continuation.resumeWithException(CancellationException())
        }
    }

    /**
     * Adapts a Kotlin lambda to the f_2 callback type.
     */
    private class SuccessListener(
        private val function: (Boolean) -> Unit,
    ) : f_2<Boolean> {
        override fun onSuccess(t: Boolean) {
            function(t)
        }
    }
}
