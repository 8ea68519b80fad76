package analytics.facebook

import android.app.Application
import androidx.core.os.bundleOf
import analytics.EventTracker
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

internal class FacebookEventLogger(
    private val application: Application,
    private val logger: AppEventsLogger,
) : EventTracker {
    override fun onConnected() {
        AppEventsLogger.activateApp(application, null)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.fullyInitialize()
    }

    override fun onDisconnected() {
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.setAutoInitEnabled(false)
    }

    override fun trackEvent(eventName: String, parameters: Map<String, Any>) {
        logger.logEvent(
            eventName,
            bundleOf(*parameters.toList().toTypedArray()),
        )
    }

    override fun trackValue(eventName: String, value: Double, parameters: Map<String, Any>) {
        logger.logEvent(
            eventName,
            value,
            bundleOf(*parameters.toList().toTypedArray()),
        )
    }

    override fun trackRevenue(
        value: Double,
        currency: Currency,
        parameters: Map<String, Any>,
    ) {
        // Built before the SDK call, so NaN or infinity makes valueOf throw to the caller. It goes
        // through the decimal string, so 0.1 stays exactly 0.1.
        val decimal = BigDecimal.valueOf(value)
        // Also before it, so unsupported parameter value types make bundleOf throw to the
        // caller.
        val bundle = bundleOf(*parameters.toList().toTypedArray())
        // The SDK's crash handler guards the purchase: a failure inside it does not reach the
        // caller, and it warns when auto-logging of in-app purchases is also enabled.
        logger.logPurchase(decimal, currency, bundle)
    }
}
