/*
 * Runs when the media session connection completes and hands the session the moment's audio URL,
 * name, description, background image, duration, id and colour. The values are read from the
 * presenter's view model at run time, so they describe whichever moment was last loaded.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import io.reactivex.functions.Action
import audio2.AudioData

class SessionConnectedAction(
    private val presenter: MomentPlaybackPresenter,
) : Action {
    override fun run() {
        presenter.mediaSessionConnection.setListener(
            AudioData.MomentAudioData(
                presenter.viewModel.momentAudioUrl,
                presenter.viewModel.momentName,
                presenter.viewModel.momentDescription,
                presenter.viewModel.momentBgImage,
                presenter.viewModel.durationMillis,
                presenter.viewModel.momentId,
                presenter.viewModel.momentColor
            )
        )
    }

}
