/*
 * Forwards a stop tap to the presenter, which logs analytics, stops the session and shows
 * completion.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import android.view.View

class StopClickListener(private val fragment: JourneyPlaybackFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.stopPlayback()
    }
}
