/*
 * Typed navigation arguments for the journey preview screen, read back from a Bundle through
 * fromBundle.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import android.os.Bundle
import androidx.navigation.NavArgs

public data class JourneyPreviewFragmentArgs(
  public val journeyId: Int
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): JourneyPreviewFragmentArgs {
      // The class loader is set before anything is read from the bundle.
      bundle.setClassLoader(JourneyPreviewFragmentArgs::class.java.classLoader)
      val __journeyId : Int
      // A missing key fails fast with IllegalArgumentException, because journeyId has no default;
      // a bundle holding journeyId 7 yields JourneyPreviewFragmentArgs(7).
      if (bundle.containsKey("journeyId")) {
        __journeyId = bundle.getInt("journeyId")
      } else {
        throw IllegalArgumentException("Required argument \"journeyId\" is missing and does not have an android:defaultValue")
      }
      return JourneyPreviewFragmentArgs(__journeyId)
    }
  }
}
