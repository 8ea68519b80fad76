/*
 * Reads the mood screen's navigation argument from a Bundle; a missing isOpenedFromOnBoarding key
 * gives false, the same as the constructor's default.
 */
package com.jalvivo.bettermeditation.sleep.screen.mood

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoodFragmentArgs(
    val isOpenedFromOnBoarding: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoodFragmentArgs {
            bundle.classLoader = MoodFragmentArgs::class.java.classLoader
            return MoodFragmentArgs(bundle.getBoolean("isOpenedFromOnBoarding", false))
        }
    }
}
