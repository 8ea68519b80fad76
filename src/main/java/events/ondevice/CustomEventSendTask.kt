/*
 * Wraps the one event in a list and hands it to RemoteServiceWrapper as CUSTOM_APP_EVENTS for the
 * application id, inside two CrashShield guards: an outer one keyed on OnDeviceProcessing and an
 * inner one keyed on RemoteServiceWrapper.
 */
package events.ondevice

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import crash.shield.CrashShield

/**
 * Sends a single custom app event through the on-device processing service.
 */
class CustomEventSendTask(@JvmField val applicationId: String, @JvmField val event: AppEvent) :
    Runnable {
    override fun run() {
        // If OnDeviceProcessing is already marked crashed, the task returns without sending
        // anything.
        if (CrashShield.isCrashedObject(OnDeviceProcessing::class.java)) return
        try {
            val appEvents = listOf(event)
            if (!CrashShield.isCrashedObject(RemoteServiceWrapper::class.java)) {
                try {
                    RemoteServiceWrapper.a.b(
                        RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                        applicationId,
                        appEvents
                    )
                } catch (t: Throwable) {
                    // A failure in the send itself is reported against RemoteServiceWrapper, not
                    // OnDeviceProcessing.
                    CrashShield.reportCrash(RemoteServiceWrapper::class.java, t)
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(OnDeviceProcessing::class.java, t)
        }
    }
}
