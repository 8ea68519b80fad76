/*
 * Holds the typed navigation arguments of the congrats screen and rebuilds them from a Bundle.
 * fromBundle requires congratsSource, name and contentId, throwing IllegalArgumentException when a
 * key is absent or, for the two object values, is present but null. journeyDay and totalDays fall
 * back to -1 when absent. The fragment reads these through navArgs and copies them into the
 * presenter's state.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import java.io.Serializable

data class CongratsFragmentArgs(
    val congratsSource: CongratsSource,
    val name: String,
    val contentId: Int,
    val journeyDay: Int,
    val totalDays: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CongratsFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the
            // CongratsSource value stored under its key.
            bundle.classLoader = CongratsFragmentArgs::class.java.classLoader
            val __congratsSource: CongratsSource?
            if (bundle.containsKey("congratsSource")) {
                // This check depends only on the CongratsSource type, never on the bundle
                // contents, so for a given build it either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(CongratsSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(CongratsSource::class.java)
                ) {
                    // If the key holds a value of another type, the cast throws ClassCastException
                    // here rather than IllegalArgumentException.
                    __congratsSource =
                        bundle.get("congratsSource") as CongratsSource?
                } else {
                    throw UnsupportedOperationException(
                        "${CongratsSource::class.java.name} " +
                                "must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__congratsSource == null) {
                    throw IllegalArgumentException(
                        "Argument \"congratsSource\" is marked as " +
                                "non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"congratsSource\"" +
                            " is missing and does not have an android:defaultValue"
                )
            }
            val __name: String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException(
                        "Argument \"name\" is marked as non-null " +
                                "but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"name\" is missing " +
                            "and does not have an android:defaultValue"
                )
            }
            // getInt would return 0 for a missing key, so presence is checked first to make
            // contentId required.
            val __contentId: Int = if (bundle.containsKey("contentId")) {
                bundle.getInt("contentId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"contentId\" is missing " +
                            "and does not have an android:defaultValue"
                )
            }
            // -1 marks an absent day; the presenter still turns it into the string "-1" in the
            // journey events.
            val __journeyDay: Int = if (bundle.containsKey("journeyDay")) {
                bundle.getInt("journeyDay")
            } else {
                -1
            }
            val __totalDays: Int = if (bundle.containsKey("totalDays")) {
                bundle.getInt("totalDays")
            } else {
                -1
            }
            return CongratsFragmentArgs(__congratsSource, __name, __contentId, __journeyDay, __totalDays)
        }
    }
}
