/*
 * Rebuilds the journey playback screen's two integer arguments, journey id and meditation id, from
 * a navigation Bundle.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import android.os.Bundle
import androidx.navigation.NavArgs

data class JourneyPlaybackFragmentArgs(
    val journeyId: Int,
    val meditationId: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): JourneyPlaybackFragmentArgs {
            bundle.classLoader = JourneyPlaybackFragmentArgs::class.java.classLoader
            val journeyId: Int
            // Both keys are required and have no default, so a missing key throws
            // IllegalArgumentException; containsKey is checked because getInt alone would return 0
            // for an absent key.
            if (bundle.containsKey("journeyId")) {
                journeyId = bundle.getInt("journeyId")
            } else {
                throw IllegalArgumentException("Required argument \"journeyId\" is missing and does not have an android:defaultValue")
            }
            val meditationId: Int
            if (bundle.containsKey("meditationId")) {
                meditationId = bundle.getInt("meditationId")
            } else {
                throw IllegalArgumentException("Required argument \"meditationId\" is missing and does not have an android:defaultValue")
            }
            return JourneyPlaybackFragmentArgs(journeyId, meditationId)
        }
    }
}
