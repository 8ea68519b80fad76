/*
 * Reads a per-application key, "pingForOnDevice" followed by the id, from private shared
 * preferences. Only when it holds no time does it send a MOBILE_APP_INSTALL request with an empty
 * event list, then store the current time under that key.
 */
package events.ondevice

import android.content.Context
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import crash.shield.CrashShield

/**
 * Sends an install event through the on-device processing service once per application id;
 * the time of the ping is remembered in shared preferences.
 */
class InstallPingTask(@JvmField val context: Context, @JvmField val applicationId: String) : Runnable {
    @JvmField
    val PREFS_NAME = "com.facebook.sdk.attributionTracking"

    override fun run() {
        if (CrashShield.isCrashedObject(OnDeviceProcessing::class.java)) return
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            val sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0)
            val pingKey = "pingForOnDevice$applicationId"
            // An absent key and a stored 0 both read as never pinged.
            if (sharedPreferences.getLong(pingKey, 0L) == 0L) {
                if (!CrashShield.isCrashedObject(RemoteServiceWrapper::class.java)) {
                    try {
                        RemoteServiceWrapper.a.b(
                            RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
                            applicationId,
                            emptyList()
                        )
                    } catch (t: Throwable) {
                        CrashShield.reportCrash(RemoteServiceWrapper::class.java, t)
                    }
                }
                // The time is stored even when the send was skipped or threw, so a failed ping is
                // not retried on a later run.
                val editor = sharedPreferences.edit()
                editor.putLong(pingKey, System.currentTimeMillis())
                // apply writes in the background, so the run does not wait on disk.
                editor.apply()
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(OnDeviceProcessing::class.java, t)
        }
    }
}
