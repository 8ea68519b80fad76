/*
 * Toggles the clicked view's selected state and uses the new state to choose the action. A
 * deselected view calls prepare on the media connection. A selected view starts playback once the
 * session connects.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import android.view.View

class PlayPauseClickListener(
    private val fragment: MomentPlaybackFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        view.isSelected = !view.isSelected

        val presenter = fragment.presenter

        if (!view.isSelected) {
            presenter.mediaSessionConnection.prepare()
        } else {
            presenter.playOnSessionConnected()
        }
    }
}
