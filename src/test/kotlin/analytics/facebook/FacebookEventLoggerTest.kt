/*
 * Checks under Robolectric that FacebookEventLogger's consent callbacks switch the Facebook SDK's
 * auto-logging and auto-init flags: onDisconnected clears both and onConnected sets both again.
 */
package analytics.facebook

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FacebookEventLoggerTest {

    @Test
    fun consentTurnsFacebookEventLoggingOffAndOn() {
        val application = RuntimeEnvironment.getApplication()
        // The application id and client token are set before sdkInitialize, which expects them.
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("token")
        FacebookSdk.sdkInitialize(application)
        val tracker = FacebookEventLogger(application, AppEventsLogger.newLogger(application))

        tracker.onDisconnected()
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled())
        assertFalse(FacebookSdk.getAutoInitEnabled())

        // Runs after onDisconnected, so the assertions show the flags going back to true.
        tracker.onConnected()
        assertTrue(FacebookSdk.getAutoLogAppEventsEnabled())
        assertTrue(FacebookSdk.getAutoInitEnabled())
    }
}
