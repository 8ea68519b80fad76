/*
 * Describes the navigation to moment playback. actionId names the navigation action. Each read of
 * arguments builds a new Bundle holding momentId under the key "momentId", so the receiving screen
 * must read that exact key.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalvivo.bettermeditation.R

data class ActionShowMomentPlaybackDirections(
    val momentId: Int
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_show_moment_playback
    
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("momentId", momentId)
            return result
        }

    override fun toString(): String = "ActionShowMomentPlayback(momentId=$momentId)"
}
