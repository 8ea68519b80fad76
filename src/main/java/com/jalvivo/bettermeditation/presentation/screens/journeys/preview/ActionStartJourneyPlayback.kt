/*
 * Navigation directions that send a journey id and a meditation id to the journey playback
 * destination, packing both into a new Bundle each time arguments is read.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

public data class ActionStartJourneyPlayback(
  public val journeyId: Int,
  public val meditationId: Int
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_start_journey_playback

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("journeyId", this.journeyId)
      result.putInt("meditationId", this.meditationId)
      return result
    }
}
