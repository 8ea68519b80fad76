/*
 * Rebuilds the info screen's navigation argument from a Bundle, where the destination is stored as
 * a Serializable under the key sleepInfoArgs.
 */
package com.jalvivo.bettermeditation.sleep.screen.info

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.action.InfoDestination

/** The info link's page (its sleepInfoArgs parameter, the destination's name). */
data class InfoFragmentArgs(
    val sleepInfoArgs: InfoDestination
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoFragmentArgs {
            // The bundle's class loader is set to this class's so that the serialized
            // InfoDestination can be resolved; if the key is missing, the value is null and the
            // cast throws.
            bundle.classLoader = InfoFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return InfoFragmentArgs(bundle.getSerializable("sleepInfoArgs") as InfoDestination)
        }
    }
}
