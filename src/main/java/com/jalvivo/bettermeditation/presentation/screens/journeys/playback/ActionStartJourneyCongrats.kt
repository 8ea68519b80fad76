/*
 * Navigation directions for the journey congratulations action: holds the congrats source, name,
 * content id, journey day and total days, and packs them into a Bundle under keys that match the
 * property names.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import java.io.Serializable

data class ActionStartJourneyCongrats(
    val congratsSource: CongratsSource,
    val name: String,
    val contentId: Int,
    val journeyDay: Int,
    val totalDays: Int
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_start_journey_congrats

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the CongratsSource class itself each time arguments is read; a
            // type that implements neither Parcelable nor Serializable makes this getter throw
            // UnsupportedOperationException instead of building a Bundle.
            if (Parcelable::class.java.isAssignableFrom(CongratsSource::class.java)) {
                result.putParcelable("congratsSource", this.congratsSource as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(CongratsSource::class.java)) {
                    throw UnsupportedOperationException(CongratsSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("congratsSource", this.congratsSource as Serializable)
            }
            result.putString("name", this.name)
            result.putInt("contentId", this.contentId)
            result.putInt("journeyDay", this.journeyDay)
            result.putInt("totalDays", this.totalDays)
            return result
        }
}
