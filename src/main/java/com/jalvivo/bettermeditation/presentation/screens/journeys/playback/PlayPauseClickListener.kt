/*
 * Toggles the play/pause button's selected state; a newly selected button starts playback once the
 * session connects, and a deselected one calls prepare on the connection.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import android.view.View

class PlayPauseClickListener(private val fragment: JourneyPlaybackFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
        fragment.presenter.apply {
            if (!view.isSelected) {
                mediaSessionConnection.prepare()
            } else {
                playOnSessionConnected()
            }
        }
    }
}
