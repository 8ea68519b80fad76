/*
 * Checks that starting the application itself, with no initializer called by hand, installs an
 * RxJava error handler and plants the crash logging tree.
 */
package com.jalvivo.bettermeditation.initializers

import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ApplicationStartInitializersTest {

    // The app's own start (MeditationApp through the manifest) runs the application initializers.
    @Test
    fun the_start_handles_undeliverable_rx_errors_and_plants_the_crash_logging_tree() {
        // Getting the application makes Robolectric create it, so its start-up code has already
        // run by the next line.
        RuntimeEnvironment.getApplication()

        assertNotNull(RxJavaPlugins.getErrorHandler())
        // Timber.forest() lists the planted trees, and one of them must be a
        // CrashlyticsLoggingTree.
        assertTrue(Timber.forest().any { it is CrashlyticsLoggingTree })
    }
}
