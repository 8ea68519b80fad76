/*
 * Contract for recording messages, exceptions and custom string key/value pairs for error logs.
 */
package app.analytics2

import app.billing.connection.BillingConnectionListener

interface ErrorLogger : BillingConnectionListener {
    fun logMessage(msg: String)
    fun recordException(exception: Throwable)
    fun setCustomKey(key: String, value: String)
}
