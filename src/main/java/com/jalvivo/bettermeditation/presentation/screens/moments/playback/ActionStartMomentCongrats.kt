/*
 * Carries the arguments for the R.id.action_start_moment_congrats navigation action and packs them
 * into a Bundle whose keys are the argument names the destination reads. The congrats source is
 * stored as a Parcelable or as a Serializable, depending on which interface CongratsSource
 * implements. The other four values go in as one string and three ints. Equality and hashing cover
 * all five fields.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import java.io.Serializable

class ActionStartMomentCongrats(
    val congratsSource: CongratsSource,
    val name: String,
    val contentId: Int,
    val journeyDay: Int,
    val totalDays: Int
) : NavDirections {
    override val actionId: Int = R.id.action_start_moment_congrats

    /**
     * The getter builds a fresh Bundle on every read, so changing the returned Bundle never
     * affects this object.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not on the instance, so the same branch is
            // taken on every call. Parcelable is tried first, so a type that implements both
            // interfaces is stored as a Parcelable. An enum passes the Serializable check, because
            // Java enums are Serializable.
            if (Parcelable::class.java.isAssignableFrom(CongratsSource::class.java)) {
                result.putParcelable("congratsSource", this.congratsSource as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CongratsSource::class.java)) {
                result.putSerializable("congratsSource", this.congratsSource as Serializable)
            } else {
                // Because this is thrown inside the getter, every read of arguments fails if
                // CongratsSource implements neither interface.
                throw UnsupportedOperationException(CongratsSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("name", this.name)
            result.putInt("contentId", this.contentId)
            result.putInt("journeyDay", this.journeyDay)
            result.putInt("totalDays", this.totalDays)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionStartMomentCongrats) return false

        if (congratsSource != other.congratsSource) return false
        if (name != other.name) return false
        if (contentId != other.contentId) return false
        if (journeyDay != other.journeyDay) return false
        if (totalDays != other.totalDays) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are combined with the usual multiply-by-31 scheme, so equal objects always
        // get equal hashes.
        var result = congratsSource.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + contentId
        result = 31 * result + journeyDay
        result = 31 * result + totalDays
        return result
    }

    override fun toString(): String {
        return "ActionStartMomentCongrats(congratsSource=${congratsSource}, name=${name}, contentId=${contentId}, journeyDay=${journeyDay}, totalDays=${totalDays})"
    }
}
