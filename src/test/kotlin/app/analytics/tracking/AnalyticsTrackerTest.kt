/*
 * Builds a real Analytics over mocked trackers and drives it through AnalyticsTracker. One test
 * checks that an event tracked before reset reaches the facebook mock only once reset runs. The
 * other checks that attaching an e-mail user passes the user's id, as text, to the oneSignal,
 * firebase and crashlytics mocks.
 */
package app.analytics.tracking

import analytics.EventTracker
import app.analytics2.ErrorLogger
import app.analytics2.EventLogger
import app.auth3.AuthSession
import app.user.model.Account
import app.user.model.User
import auth.storage.SessionStore
import com.amplitude.api.AmplitudeClient
import com.appsflyer.AppsFlyerLib
import com.jalvivo.bettermeditation.Analytics
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.verifyNoInteractions
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val facebook = mock(EventTracker::class.java)
    private val firebase = mock(EventLogger::class.java)
    private val crashlytics = mock(ErrorLogger::class.java)
    private val oneSignal = mock(SessionStore::class.java)
    private val analytics = Analytics(
        RuntimeEnvironment.getApplication(), AmplitudeClient(), mock(AppsFlyerLib::class.java),
        facebook, firebase, crashlytics, oneSignal,
    )
    private val tracker = AnalyticsTracker(analytics, mock(AuthSession::class.java))

    // The consent's reset lets Analytics send, and sends what waited for it.
    @Test
    fun resetSendsTheEventsQueuedBeforeIt() {
        // Before reset the event must not reach the facebook mock, which the next line verifies.
        analytics.trackEvent("home", "home_screen_view", emptyMap())
        verifyNoInteractions(facebook)
        tracker.reset()
        // The category is moved into the labels: trackEvent("home", "home_screen_view", empty)
        // arrives as action home_screen_view with category=home.
        verify(facebook).trackEvent("home_screen_view", mapOf("category" to "home"))
    }

    @Test
    fun anEmailUserIsNamedToEachTracker() {
        // The numeric id 42 should reach each mock as the string "42".
        tracker.attach(User(42, true, emptyList(), emptyList(), emptyList(), Account.EmailAccount("a@b.c", true)))
        verify(oneSignal).setSessionId("42")
        verify(firebase).logScreen("42")
        verify(crashlytics).logMessage("42")
        // Crashlytics gets the id twice: as a log message and as the amplitude_id custom key.
        verify(crashlytics).setCustomKey("amplitude_id", "42")
    }
}
