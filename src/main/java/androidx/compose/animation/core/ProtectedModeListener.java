/*
 * Implements a feature-manager callback that, when it gets true, sets a static flag on
 * ProtectedModeManager and calls into it, sending any failure to CrashShield. It also holds three
 * unrelated static helpers.
 */
package androidx.compose.animation.core;

import com.facebook.appevents.integrity.ProtectedModeManager;
import com.facebook.internal.FeatureManager;

import java.util.List;
import java.util.Map;

import crash.shield.CrashShield;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ProtectedModeListener implements FeatureManager.Callback {
    /**
     * Example: a list hash of 10 with i=2 and i2=31 gives (10+2)*31=372; int overflow wraps
     * silently.
     */
    public static final int combineHash(List list, int i, int i2) {
    return (list.hashCode() + i) * i2;
}
@Override
    public final void onCompleted(boolean z) {
        if (z) {
            ProtectedModeManager protectedModeManager = ProtectedModeManager.a;
            if (CrashShield.isCrashedObject(ProtectedModeManager.class)) {
                return;
            }
            try {
                // The flag is set before the call, so it stays true even if the call throws.
                ProtectedModeManager.b = true;
                ProtectedModeManager.a.a();
            } catch (Throwable th) {
                CrashShield.reportCrash(ProtectedModeManager.class, th);
            }
        }
    }
    public static final Map singletonMap(String str, String str2) {
    return MapsKt.mapOf(new Pair(str, str2));
}
    public static final String appendStrings(StringBuilder sb2, String str, String str2) {
    sb2.append(str);
    sb2.append(str2);
    return sb2.toString();
}
}
