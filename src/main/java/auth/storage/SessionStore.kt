/*
 * Declares storage for a session id, properties and a push token, and also acts as a
 * BillingConnectionListener.
 */
package auth.storage

import app.billing.connection.BillingConnectionListener

interface SessionStore : BillingConnectionListener {

    fun setSessionId(sessionId: String)

    fun getSessionId(): String?

    fun setProperties(properties: Map<String, String>)

    fun getPushToken(): String?

}
