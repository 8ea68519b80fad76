/*
 * Passes a click on to the presenter's finishMoment, which stops playback, tracks the close and
 * shows loading.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import android.view.View

class FinishClickListener(
    private val fragment: MomentPlaybackFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.finishMoment()
    }
}
