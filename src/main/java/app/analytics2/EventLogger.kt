/*
 * Contract for logging named events with parameters, logging screen names, and setting nullable
 * user properties.
 */
package app.analytics2

import app.billing.connection.BillingConnectionListener

interface EventLogger : BillingConnectionListener {
    fun logEvent(name: String, params: Map<String, Any>)
    fun logScreen(screenName: String)
    fun setUserProperty(name: String, value: String?)
}
