/*
 * Rebuilds the practice screen's navigation arguments from a Bundle, requiring both the session id
 * and the BreathSource and throwing as soon as either is absent.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import java.io.Serializable

data class BreathingPracticeFragmentArgs(
    val breathingSessionId: Int,
    val source: BreathSource,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BreathingPracticeFragmentArgs {
            // The class loader is set first so that the BreathSource value can be read back out of
            // the bundle.
            bundle.setClassLoader(BreathingPracticeFragmentArgs::class.java.classLoader)
            // The containsKey check is needed because getInt returns 0 for a missing key, which
            // would look the same as a real session id of 0.
            if (!bundle.containsKey("breathingSessionId")) {
                throw IllegalArgumentException("Required argument \"breathingSessionId\" is missing and does not have an android:defaultValue")
            }
            val breathingSessionId: Int = bundle.getInt("breathingSessionId")
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // Only a Parcelable or Serializable BreathSource can be read here, and the check looks
            // at the class alone, so every call takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(BreathSource::class.java) || Serializable::class.java.isAssignableFrom(BreathSource::class.java)) {
                val source: BreathSource? = bundle.get("source") as BreathSource?
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
                return BreathingPracticeFragmentArgs(breathingSessionId, source)
            } else {
                throw UnsupportedOperationException(BreathSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
