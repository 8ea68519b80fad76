/*
 * Records each object whose code has crashed and, if reporting is on in SdkSettings, passes the
 * throwable to two reporters. Nothing is recorded or reported while enabled is false.
 */
package crash.shield

import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.measurement.internal.j0_2
import java.util.Collections
import java.util.WeakHashMap
import sdk.SdkSettings

object CrashShield {
    /**
     * Because the map has weak keys, an entry disappears once nothing else references the object.
     */
    val crashedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled: Boolean = false

    fun reportCrash(o: Any, e: Throwable?) {
        if (!enabled) {
            return
        }

        crashedObjects.add(o)
        if (SdkSettings.isReportingEnabled()) {
            j0_2.c(e)
            InstrumentData(e, InstrumentData.Type.CrashShield).c()
        }
    }

    fun isCrashedObject(o: Any): Boolean {
        return crashedObjects.contains(o)
    }
}
