package analytics.facebook

import android.app.Application
import android.util.Log
import androidx.core.os.bundleOf
import analytics.EventTracker
import com.facebook.appevents.AppEventsLogger
import crash.shield.a_2
import r5.m_2
import app.consent.n_2
import app.deeplink.g_2
import java.math.BigDecimal
import java.util.Currency

internal class FacebookEventLogger(
    private val application: Application,
    private val logger: AppEventsLogger,
) : EventTracker {
    override fun onConnected() {
        n_2.a_2.b(application, null)
        m_2.k(true)
        m_2.l(true)
        m_2.p = true
    }

    override fun onDisconnected() {
        m_2.l(false)
        m_2.k(false)
    }

    override fun trackEvent(eventName: String, parameters: Map<String, Any?>) {
        logger.a.d(
            bundleOf(*parameters.toList().toTypedArray()),
            eventName,
        )
    }

    override fun trackValue(eventName: String, value: Double, parameters: Map<String, Any?>) {
        logger.a.e(
            eventName,
            value,
            bundleOf(*parameters.toList().toTypedArray()),
        )
    }

    override fun trackRevenue(
        value: Double,
        currency: Currency,
        parameters: Map<String, Any?>,
    ) {
        // Built outside the try, so NaN or infinity makes valueOf throw to the caller. It goes
        // through the decimal string, so 0.1 stays exactly 0.1.
        val decimal = BigDecimal.valueOf(value)
        // Also outside the try, so unsupported parameter value types make bundleOf throw to the
        // caller.
        val bundle = bundleOf(*parameters.toList().toTypedArray())
        val loggerImpl = logger.a
        // Guarded by the SDK's crash handler
        if (!a_2.b(loggerImpl)) {
            try {
                // Only a warning; the purchase is still logged below.
                if (g_2.a()) {
                    Log.w(
                        n_2.c,
                        "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events",
                    )
                }
                loggerImpl.g(
                    decimal,
                    currency,
                    bundle,
                    false,
                )
            } catch (e: Throwable) {
                // Failures go to a_2.a instead of reaching the caller.
                a_2.a(loggerImpl, e)
            }
        }
    }
}
