/*
 * Forwards each proxy call either to the static Intercom client or to the injected push client,
 * passing the Application wherever the push client needs a context. init initialises the SDK and
 * sets up its visibility, and it must run before the methods that call Intercom.client().
 */
package intercom

import android.app.Application
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import logging.AppLogger

internal class IntercomProxyImpl(
    private val pushClient: IntercomPushClient,
    private val app: Application
) : IntercomProxy {

    override fun handlePushMessage() = Intercom.client().handlePushMessage()

    override fun handlePush(message: Map<String, String>) = pushClient.handlePush(app, message)

    override fun isIntercomPush(message: Map<String, String>) = pushClient.isIntercomPush(message)

    override fun init() {
        Intercom.initialize(
            app,
            "YOUR_INTERCOM_API_KEY",
            "YOUR_INTERCOM_APP_ID"
        )

        // Both in-app messages and the launcher are hidden, so neither appears by itself; the
        // messenger opens through displayMessenger.
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE)
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
    }

    override fun updateUser(userAttributes: UserAttributes) = Intercom.client().updateUser(userAttributes)

    /**
     * Reads the SDK's current unread conversation count.
     */
    override fun getUnreadConversationCount() = Intercom.client().unreadConversationCount

    override fun sendPushToken(token: String) = pushClient.sendTokenToIntercom(app, token)

    /**
     * The registration, null included, is passed to the SDK unchanged.
     */
    override fun registerUser(registration: Registration?) =
        Intercom.client().registerIdentifiedUser(registration)

    override fun displayMessenger() = Intercom.client().displayMessenger()

    // catch and report the exception instead of crashing
    override fun logout() {
        try {
            Intercom.client().logout()
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught; any other exception from logout still
            // propagates.
            AppLogger.error("Intercom logout failed $e")
        }
    }
}
