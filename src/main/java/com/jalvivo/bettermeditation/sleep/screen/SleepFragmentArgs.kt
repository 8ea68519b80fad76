/*
 * Reads the story id navigation argument from a Bundle, using -1 when the key is absent.
 */
package com.jalvivo.bettermeditation.sleep.screen

import android.os.Bundle
import androidx.navigation.NavArgs

data class SleepFragmentArgs(
    val storyId: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SleepFragmentArgs {
            bundle.classLoader = SleepFragmentArgs::class.java.classLoader
            // A missing key gives -1, the same value as the constructor default.
            val __storyId =
                if (bundle.containsKey("storyId")) bundle.getInt("storyId") else -1
            return SleepFragmentArgs(__storyId)
        }
    }
}
