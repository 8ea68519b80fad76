/*
 * Checks UkraineRegionDetector against Robolectric's configured locale: with the default
 * configuration it reports not Ukraine, and with the uk-rUA qualifier it reports Ukraine.
 */
package app.locale

import app.locale3.AndroidLocaleProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UkraineRegionDetectorTest {
    /**
     * Built anew in each test, so the detector reads the resources of that test's configuration
     * through AndroidLocaleProvider.
     */
    private fun detector() = RuntimeEnvironment.getApplication().let {
        UkraineRegionDetector(it, AndroidLocaleProvider(it.resources))
    }

    @Test
    fun elsewhereTheRegionIsNotUkraine() = assertFalse(detector().isUkraine())

    /**
     * The qualifier sets language uk and region UA for this test alone.
     */
    @Test
    @Config(qualifiers = "uk-rUA")
    fun aUkrainianLocaleIsUkraine() = assertTrue(detector().isUkraine())
}
