/*
 * Rebuilds the preview screen's single argument from a Bundle. fromBundle sets the class loader,
 * then requires the "momentId" key because the argument has no default.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import android.os.Bundle
import androidx.navigation.NavArgs

data class MomentPreviewFragmentArgs(
    val momentId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MomentPreviewFragmentArgs {
            bundle.classLoader = MomentPreviewFragmentArgs::class.java.classLoader
            val __momentId : Int
            // The key is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass silently as an id.
            if (bundle.containsKey("momentId")) {
                __momentId= bundle.getInt("momentId")
            } else {
                throw IllegalArgumentException("Required argument \"momentId\" is missing and does not have an android:defaultValue")
            }
            return MomentPreviewFragmentArgs(
                momentId = __momentId
            )
        }
    }
}
