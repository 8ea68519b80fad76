/*
 * Supplies the Firebase Cloud Messaging registration token as the device ID through a suspend call
 * over the token Task, and ties FCM auto-initialization to the connection callbacks. Unlike the
 * installations proxy, failures reach the caller as exceptions.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import app.analytics2.DeviceIdProvider

internal class FirebaseMessagingProxy : DeviceIdProvider {
    private val firebaseMessaging: FirebaseMessaging by lazy {
        Firebase.messaging
    }

    /**
     * Waits for the listener without cancellation support, so the caller stays suspended until the
     * Task completes.
     */
    override suspend fun fetchDeviceId(): String = suspendCoroutine { continuation ->
        firebaseMessaging.token.addOnCompleteListener(TokenTaskListener(continuation))
    }

    override fun onConnected() {
        // With auto-init on, Firebase Messaging may create a token by itself; onDisconnected turns
        // this off.
        firebaseMessaging.isAutoInitEnabled = true
    }

    override fun onDisconnected() {
        firebaseMessaging.isAutoInitEnabled = false
    }

    private class TokenTaskListener(
        private val continuation: Continuation<String>,
    ) : OnCompleteListener<String> {
        @Suppress("ThrowableNotThrown")
        override fun onComplete(task: Task<String>) {
            val exception = task.exception
            // A Task that is neither successful nor carries an exception was cancelled; on the JVM
            // Kotlin's CancellationException is this same type, so coroutine code treats it as
            // cancellation.
            when {
                task.isSuccessful -> continuation.resume(task.result)
                exception != null -> continuation.resumeWithException(exception)
                else -> continuation.resumeWithException(CancellationException())
            }
        }
    }
}
