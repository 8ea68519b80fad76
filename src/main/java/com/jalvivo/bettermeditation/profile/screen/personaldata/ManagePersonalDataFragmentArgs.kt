/*
 * Builds the personal-data screen's navigation arguments from a Bundle, where isAnonymous falls
 * back to true when the key is missing.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManagePersonalDataFragmentArgs(
    val isAnonymous: Boolean = true
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ManagePersonalDataFragmentArgs {
            bundle.classLoader = ManagePersonalDataFragmentArgs::class.java.classLoader
            // The containsKey check matters because getBoolean returns false for a missing key,
            // which would flip the default.
            val __isAnonymous: Boolean = if (bundle.containsKey("isAnonymous")) {
                bundle.getBoolean("isAnonymous")
            } else {
                true
            }
            return ManagePersonalDataFragmentArgs(__isAnonymous)
        }
    }
}
