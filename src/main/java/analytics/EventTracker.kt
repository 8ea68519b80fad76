/*
 * Declares an analytics sink that records named events, numeric values and revenue with a
 * currency, each with a parameter map, and extends BillingConnectionListener.
 */
package analytics

import app.billing.connection.BillingConnectionListener
import java.util.Currency

interface EventTracker : BillingConnectionListener {

    fun trackEvent(
        name: String,
        params: Map<String, Any>
    )

    fun trackValue(
        name: String,
        value: Double,
        params: Map<String, Any>
    )

    fun trackRevenue(
        amount: Double,
        currency: Currency,
        params: Map<String, Any>
    )
}
