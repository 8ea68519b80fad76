/*
 * Sends each analytics event to the firebaseAnalytics, facebook, AppsFlyer and Amplitude trackers
 * and to the debug log, or holds it back while the class is not ready. The track and onEvent
 * methods both lead to trackEvent. While ready is false, trackEvent stores events and
 * updateAmplitudeParams stores Amplitude user properties in thread-safe lists. They are replayed
 * in arrival order by flushPendingEvents, which the next trackEvent call after ready turns true
 * runs first. AppsFlyer, facebook and Firebase each forward only the actions on their own name
 * list, while Amplitude and the debug log receive every event.
 */
package com.jalvivo.bettermeditation

import android.app.Application
import analytics.EventTracker
import app.analytics2.ErrorLogger
import app.analytics2.EventLogger
import auth.storage.SessionStore
import com.amplitude.api.AmplitudeClient
import com.appsflyer.AppsFlyerLib
import org.json.JSONObject
import events.AnalyticsEvent
import logging.AppLogger
import java.util.concurrent.CopyOnWriteArrayList

class Analytics constructor(
    val application: Application,
    val amplitude: AmplitudeClient,
    private val appsFlyerLib: AppsFlyerLib,
    private val facebook: EventTracker,
    val firebaseAnalytics: EventLogger,
    val firebaseCrashlytics: ErrorLogger,
    val oneSignalWrapper: SessionStore,
) {

    /**
     * While this is false, trackEvent and updateAmplitudeParams queue instead of sending; no
     * method of this class sets it, so a caller must.
     */
    var ready = false

    /**
     * Copy-on-write lists let other threads add items while flushPendingEvents iterates its
     * snapshot; duplicates are allowed and each one is replayed.
     */
    private val pendingEvents = CopyOnWriteArrayList<PendingEvent>()
    private val pendingParams = CopyOnWriteArrayList<Map<String, String>>()

    /**
     * This is not gated by ready: the properties go to the session store at once, after the params
     * and the current session ID are logged, and the method returns whatever setProperties
     * returns.
     */
    fun setOneSignalParams(params: Map<String, String>) = oneSignalWrapper.run {
        AppLogger.i("OneSignal params = $params")
        AppLogger.i("OneSignal id = ${getSessionId()}")
        setProperties(params)
    }

    private fun logAmplitudeEvent(category: String, action: String, labels: Map<String, String>) {
        // The category map is added last, so it wins over a label with the same key; for example,
        // labels {category=x} with category "y" send category=y.
        val keys: Map<String, Any?> = labels + mapOf("category" to category)

        val properties = JSONObject(keys)
        val timestamp = System.currentTimeMillis()
        // Blank event types are rejected by logEvent, which logs the error instead of sending.
        amplitude.logEvent(action, properties, null, timestamp, false)
    }

    /**
     * The holders of this class hand events on through tracker.track(event), the same as onEvent.
     */
    val tracker: Analytics get() = this

    fun track(event: AnalyticsEvent) = onEvent(event)

    fun onEvent(event: AnalyticsEvent) {
        trackEvent(event.category, event.action, event.labels, event.labels["time_from_start"]?.toDouble(), null)
    }

    fun trackEvent(category: String, action: String, labels: Map<String, String>, toSum: Double? = null, valueToSum: Double? = null) {
        if (ready) {
            // Flushing first sends the queued events before this one, which keeps the arrival
            // order.
            flushPendingEvents()
            logFirebaseEvent(category, action, labels, valueToSum)
            logFacebookEvent(category, action, labels, toSum)
            logAppsFlyerEvent(category, action, labels, valueToSum)
            logAmplitudeEvent(category, action, labels)
            logDebugEvent(category, action, labels)
        } else {
            // Both sums are stored so that the replay in flushPendingEvents forwards the same
            // values as a live call would.
            pendingEvents.add(PendingEvent(category, action, labels, toSum, valueToSum))
            AppLogger.tag("Analytics").d( "Analytics disabled!")
        }
    }

    fun updateAmplitudeParams(parameters: Map<String, String>) {
        AppLogger.i("Updating amplitude params: $parameters")
        if (ready) {
            amplitude.setUserProperties(JSONObject(parameters))
        } else {
            // Each stored map is replayed later as its own setUserProperties call, in the order it
            // was added.
            pendingParams.add(parameters)
        }
    }

    fun setFirebaseParameters(parameters: Map<String, String>) {
        // The properties are sent immediately, one user property per entry, whether or not ready
        // is true.
        parameters.forEach { firebaseAnalytics.setUserProperty(it.key, it.value) }
    }

    private fun logAppsFlyerEvent(category: String, action: String, labels: Map<String, String>, revenue: Double?) {
        // Only sale-confirmation actions reach AppsFlyer. Revenue and USD currency are added only
        // when revenue is non-null, and labels are put after category, so a label named category
        // replaces it.
        if (action in AnalyticsEventNames.saleConfirmationSuccessEvents) {
            val values = HashMap<String, Any>()
            values.put("category", category)
            values.putAll(labels)
            revenue?.let {
                values["af_revenue"] = revenue
                values["af_currency"] = "USD"
            }
            appsFlyerLib.logEvent(application, action, values)
        }
    }

    private fun logFacebookEvent(category: String, action: String, labels: Map<String, String>, toSum: Double?) {
        if (action in AnalyticsEventNames.trackedEvents) {
            val values = buildMap<String, Any> {
                put("category", category)
                putAll(labels)
            }
            // When toSum is null, the event goes through trackEvent; otherwise trackValue carries
            // the number, so time_from_start "12" is sent as 12.0.
            if (toSum == null) {
                facebook.trackEvent(action, values)
            } else {
                facebook.trackValue(action, toSum, values)
            }
        }
    }

    private fun logFirebaseEvent(category: String, action: String, labels: Map<String, String>, valueToSum: Double?) {
        if (action in AnalyticsEventNames.saleConfirmationSuccessList) {
            val bundle = buildMap<String, Any> {
                put("category", category)
                valueToSum?.let {
                    put("value", valueToSum)
                    put("currency", "USD")
                }
                // Labels are put last, so a label named category, value or currency overrides the
                // entry set above.
                labels.forEach {
                    put(it.key, it.value)
                }
            }
            firebaseAnalytics.logEvent(action, bundle)
        }
    }

    private fun logDebugEvent(category: String, action: String, labels: Map<String, String>) {
        val message = StringBuilder()
            .appendLine("category : $category")
            .appendLine("Action : $action")
            .run {
                // In the empty case the text is appended without a trailing newline, while every
                // label line ends with one.
                if (labels.isEmpty()) {
                    append("Labels : no labels")
                } else {
                    labels.forEach {
                        appendLine("${it.key} : ${it.value}")
                    }
                    this
                }
            }
        AppLogger.d("Analytics\n $message")
    }

    fun flushPendingEvents() {
        // Locking on this stops two concurrent flushes from replaying the same snapshot twice. The
        // add in trackEvent is outside the lock, so events queued during a flush wait for the next
        // flush.
        synchronized(this) {
            val sentEvents = pendingEvents.toList()
            if (sentEvents.isNotEmpty()) {
                sentEvents.forEach {
                    logFirebaseEvent(it.category, it.action, it.labels, it.valueToSum)
                    logFacebookEvent(it.category, it.action, it.labels, it.toSum)
                    logAppsFlyerEvent(it.category, it.action, it.labels, it.valueToSum)
                    logAmplitudeEvent(it.category, it.action, it.labels)
                    logDebugEvent(it.category, it.action, it.labels)
                }
            }

            // Queued Amplitude params are replayed after all queued events.
            val sentParams = pendingParams.toList()
            if (sentParams.isNotEmpty()) {
                AppLogger.d("Send cached amplitude params")
                sentParams.forEach { amplitude.setUserProperties(JSONObject(it)) }
            }

            // Replayed items are removed only after replay. If a logger throws, the items stay queued
            // for the next flush.
            sentEvents.forEach { pendingEvents.remove(it) }
            // remove drops the first equal element, so each occurrence of a duplicated event in
            // the snapshot removes exactly one queued copy.
            sentParams.forEach { pendingParams.remove(it) }
        }
    }
}
