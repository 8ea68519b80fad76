/*
 * Wraps the Intercom client and push client calls behind one interface that the sdk manager
 * depends on.
 */
package intercom

import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

interface IntercomProxy {

    fun handlePushMessage()

    fun handlePush(message: Map<String, String>)

    fun isIntercomPush(message: Map<String, String>): Boolean

    fun init()

    fun updateUser(userAttributes: UserAttributes)

    fun getUnreadConversationCount(): Int

    fun sendPushToken(token: String)

    /**
     * Registration is nullable here.
     */
    fun registerUser(registration: Registration?)

    fun displayMessenger()

    fun logout()
}
