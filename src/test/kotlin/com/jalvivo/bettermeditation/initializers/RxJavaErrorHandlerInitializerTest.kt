/*
 * Checks that the handler installed by RxJavaErrorHandlerInitializer sends an error RxJava cannot
 * deliver to Timber instead of throwing it.
 */
package com.jalvivo.bettermeditation.initializers

import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class RxJavaErrorHandlerInitializerTest {
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Keeps the priority, the throwable's message and only the first line of the log
            // message, so the assertion does not depend on any text that follows.
            logged += "$priority ${t?.message} ${message.lineSequence().first()}"
        }
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        // The global error handler is cleared so that it does not remain in place for other tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun anUndeliverableRxErrorIsLoggedInsteadOfCrashing() {
        Timber.plant(tree)
        RxJavaErrorHandlerInitializer().onApplicationReady(RuntimeEnvironment.getApplication())

        // Passes the error straight to RxJava's global error path, as when no subscriber can take
        // it.
        RxJavaPlugins.onError(IllegalStateException("lost"))

        // 6 is android.util.Log.ERROR, "lost" is the throwable's message and the rest is the log
        // text.
        assertEquals(listOf("6 lost RxJava error occurred"), logged)
    }
}
