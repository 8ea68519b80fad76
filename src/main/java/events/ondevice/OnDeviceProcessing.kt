/*
 * Decides whether events may go through the on-device processing service. Event usage must not be
 * limited, CrashReportingGate must not report a restriction, and the service lookup must have
 * found something. The lookup result is cached in RemoteServiceWrapper.b after the first
 * successful check. PURCHASE_EVENTS holds three event names for callers.
 */
package events.ondevice

import app.callbacks.CrashReportingGate
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import crash.shield.CrashShield
import sdk.SdkSettings

object OnDeviceProcessing {
    @JvmField
    val PURCHASE_EVENTS = setOf("fb_mobile_purchase", "StartTrial", "Subscribe")

    /**
     * Whether events can be sent through the on-device processing service.
     */
    @JvmStatic
    fun isOnDeviceAvailable(): Boolean {
        if (CrashShield.isCrashedObject(OnDeviceProcessing::class.java)) {
            return false
        }

        return try {
            var available = false
            // The gate checks run first, so the service is never looked up while usage is limited
            // or restricted.
            if (
                !SdkSettings.isEventUsageLimited(SdkSettings.applicationContext()) &&
                        !CrashReportingGate.isRestricted()
            ) {
                val serviceAvailable: Boolean =
                    if (!CrashShield.isCrashedObject(RemoteServiceWrapper::class.java)) {
                        try {
                            // The service lookup is done once and cached
                            if (RemoteServiceWrapper.b == null) {
                                val context = SdkSettings.applicationContext()
                                // Caches true when RemoteServiceWrapper.a.a returns non-null for
                                // the application context, false otherwise; if it throws, b stays
                                // null and a later call tries again.
                                RemoteServiceWrapper.b = RemoteServiceWrapper.a.a(context) != null
                            }
                            RemoteServiceWrapper.b ?: false
                        } catch (t: Throwable) {
                            // A lookup failure counts as unavailable for this call.
                            CrashShield.reportCrash(RemoteServiceWrapper::class.java, t)
                            false
                        }
                    } else {
                        false
                    }
                if (serviceAvailable) {
                    available = true
                }
            }
            available
        } catch (t: Throwable) {
            CrashShield.reportCrash(OnDeviceProcessing::class.java, t)
            false
        }
    }
}
