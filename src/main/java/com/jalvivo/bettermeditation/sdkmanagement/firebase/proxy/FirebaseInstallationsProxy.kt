/*
 * Supplies the Firebase installation ID as the TokenProvider token by turning the asynchronous
 * Task into a suspend call. Neither connection callback changes anything.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.analytics2.TokenProvider

internal class FirebaseInstallationsProxy : TokenProvider {
    private val firebaseInstallations: FirebaseInstallations by lazy {
        FirebaseInstallations.getInstance()
    }

    /**
     * Suspends until the listener resumes once; suspendCoroutine is not cancellable, so cancelling
     * the caller does not end this wait early.
     */
    override suspend fun fetchToken(): String? = suspendCoroutine { continuation ->
        firebaseInstallations.id.addOnCompleteListener(InstallationTaskListener(continuation))
    }

    override fun onConnected() {
        // no op
    }

    override fun onDisconnected() {
        // no op
    }

    // A failed task yields null instead of an error.
    private class InstallationTaskListener(
        private val continuation: Continuation<String?>,
    ) : OnCompleteListener<String?> {
        override fun onComplete(task: Task<String?>) {
            // On success the Task's result is handed back as is, and its type allows it to be null
            // too.
            if (task.isSuccessful) continuation.resume(task.result) else continuation.resume(null)
        }
    }
}
