/*
 * Checks that Analytics holds events until ready is set. It then sends the held event first and
 * later ones in order to the event tracker, with the category merged into the parameters, and also
 * forwards the sale to the logger.
 */
package com.jalvivo.bettermeditation

import analytics.AnalyticsEvent
import analytics.EventTracker
import app.analytics2.ErrorLogger
import app.analytics2.EventLogger
import auth.storage.SessionStore
import com.amplitude.api.AmplitudeClient
import com.appsflyer.AppsFlyerLib
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.inOrder
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoInteractions
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val facebook = mock(EventTracker::class.java)
    private val firebase = mock(EventLogger::class.java)
    /**
     * Uses a real AmplitudeClient and mocks for the other collaborators; only the two trackers are
     * checked.
     */
    private val analytics = Analytics(
        RuntimeEnvironment.getApplication(), AmplitudeClient(), mock(AppsFlyerLib::class.java),
        facebook, firebase, mock(ErrorLogger::class.java), mock(SessionStore::class.java),
    )

    @Test
    fun eventsWaitUntilReadyThenGoOutInOrderToTheTrackersThatTakeThem() {
        val sale = AnalyticsEvent("purchase", "sale_confirmation_success", mapOf("time_from_start" to "12"))
        analytics.tracker.track(sale)
        verifyNoInteractions(facebook, firebase)

        analytics.ready = true
        analytics.trackEvent("home", "home_screen_view", emptyMap())
        analytics.trackEvent("home", "not_tracked", emptyMap())

        val saleValues = mapOf("category" to "purchase", "time_from_start" to "12")
        val order = inOrder(facebook)
        // The numeric "12" parameter becomes the value 12.0 of trackValue for the sale.
        order.verify(facebook).trackValue("sale_confirmation_success", 12.0, saleValues)
        order.verify(facebook).trackEvent("home_screen_view", mapOf("category" to "home"))
        // not_tracked reaches no tracker method, so this tracker never receives it.
        order.verifyNoMoreInteractions()
        verify(firebase).logEvent("sale_confirmation_success", saleValues)
    }
}
