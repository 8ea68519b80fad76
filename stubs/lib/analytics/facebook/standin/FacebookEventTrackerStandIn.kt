// Stand-in for Facebook's app-events SDK (facebook-core), an ad service: setting it up needs a Facebook
// app id that the code does not give, and none is made up, so the app's FacebookEventLogger can't be
// created here. Analytics and the consent observer get this tracker in its place; it sends nothing.
package analytics.facebook.standin

import analytics.EventTracker
import java.util.Currency

class FacebookEventTrackerStandIn : EventTracker {
    override fun onConnected() = Unit

    override fun onDisconnected() = Unit

    override fun trackEvent(name: String, params: Map<String, Any>) = Unit

    override fun trackValue(name: String, value: Double, params: Map<String, Any>) = Unit

    override fun trackRevenue(amount: Double, currency: Currency, params: Map<String, Any>) = Unit
}
