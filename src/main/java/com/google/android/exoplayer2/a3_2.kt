/*
 * Rebuilds a b3_2 from a Bundle. When e is called with true, it also adds a SettingsCallback to
 * FetchedAppSettingsManager.f and then calls c() on it.
 */
package com.google.android.exoplayer2

import android.os.Bundle
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import crashshield.CrashShieldHandler
import playerutil.Assertions
import settings.SettingsCallback
import settings.SettingsLoader

class a3_2 : i_2.a_2, FeatureManager.a_2 {
    override fun c(bundle: Bundle): i_2 {
        // The bundle must hold 3 under key r2_2.a. A missing key reads as -1, so the argument
        // check fails.
        Assertions.checkArgument(bundle.getInt(r2_2.a, -1) == 3)
        // The b3_2.f flag is read only when b3_2.e is true. Otherwise the no-argument constructor
        // is used.
        return if (bundle.getBoolean(b3_2.e, false)) {
            b3_2(bundle.getBoolean(b3_2.f, false))
        } else {
            b3_2()
        }
    }

    override fun e(enabled: Boolean) {
        if (enabled) {
            // Skipped while the crash shield has disabled SettingsLoader.
            if (!CrashShieldHandler.isObjectCrashing(SettingsLoader::class.java)) {
                try {
                    FetchedAppSettingsManager.f.add(SettingsCallback())
                    FetchedAppSettingsManager.c()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(SettingsLoader::class.java, e)
                }
            }
        }
    }
}
