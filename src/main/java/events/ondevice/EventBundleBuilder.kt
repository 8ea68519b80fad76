/*
 * Turns a list of app events into a Bundle for the on-device processing service. createEventBundle
 * sets the event type and app id, and for CUSTOM_APP_EVENTS calls buildEventsArray to filter the
 * events into a JSON array. Implicit events are kept only when the fetched app settings enable
 * them, and events whose checksum is invalid are dropped. Each method is fenced by CrashShield and
 * returns null when its object is flagged or when its body throws.
 */
package events.ondevice

import android.os.Bundle
import app.callbacks.CrashReportingGate
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FetchedAppSettingsManager
import crash.shield.CrashShield
import events.EventListProcessor
import org.json.JSONArray
import sdk.SdkSettings

object EventBundleBuilder {
    @JvmStatic
    fun createEventBundle(
            eventType: RemoteServiceWrapper.EventType,
            applicationId: String,
            appEvents: List<AppEvent>
    ): Bundle? {
        if (CrashShield.isCrashedObject(EventBundleBuilder::class.java)) {
            return null
        }

        return try {
            val payloadBundle = Bundle()
            payloadBundle.putString("event", eventType.toString())
            payloadBundle.putString("app_id", applicationId)

            // Only custom events get a custom_events string; any other type yields a bundle with
            // just event and app_id.
            if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == eventType) {
                val eventsJsonArray = buildEventsArray(applicationId, appEvents)

                // An empty array yields null rather than a bundle with no events.
                if (eventsJsonArray!!.length() == 0) {
                    return null
                }
                payloadBundle.putString("custom_events", eventsJsonArray.toString())
            }

            payloadBundle
        } catch (th: Throwable) {
            CrashShield.reportCrash(EventBundleBuilder::class.java, th)

            null
        }
    }

    fun buildEventsArray(appId: String, appEvents: List<AppEvent>): JSONArray? {
        if (CrashShield.isCrashedObject(this)) {
            return null
        }

        return try {
            val eventsJSONArray = JSONArray()
            // The input is copied into a mutable list before EventListProcessor.process gets it,
            // so the caller's list is not the one handed over.
            val eventsToSend = appEvents.toMutableList()
            EventListProcessor.process(eventsToSend)
            // Stays false when the app settings are absent or fetching them throws, and implicit
            // events are then left out.
            var includeImplicitEvents = false

            if (!CrashShield.isCrashedObject(this)) {
                try {
                    val appSettings = FetchedAppSettingsManager.f(appId, false)
                    if (null != appSettings) {
                        includeImplicitEvents = appSettings.implicitEventsEnabled
                    }
                } catch (th: Throwable) {
                    CrashShield.reportCrash(this, th)
                }
            }

            for (event in eventsToSend) {
                if (event.isChecksumValid) {
                    // Non-implicit events always pass; an implicit event passes only when
                    // includeImplicitEvents is true, so with no app settings it is skipped.
                    val isImplicitDisabled: Boolean = !event.isImplicit
                    val isImplicitEnabled: Boolean = event.isImplicit && includeImplicitEvents

                    if (isImplicitDisabled || isImplicitEnabled) {
                        eventsJSONArray.put(event.jsonObject)
                    }
                } else {
                    // Events with an invalid checksum are skipped; the message is built but not logged
                    CrashReportingGate
                    "Event with invalid checksum: $event"
                    SdkSettings
                }
            }

            eventsJSONArray
        } catch (th: Throwable) {
            CrashShield.reportCrash(this, th)

            null
        }
    }
}
