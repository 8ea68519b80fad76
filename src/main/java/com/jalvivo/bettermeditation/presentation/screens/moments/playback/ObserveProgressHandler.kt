/*
 * Folds each audio progress update into the presenter's view model, then pushes the elapsed time,
 * play percentage and buffer percentage to the view.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import logging.AppLogger
import audio2.AudioProgress

internal class ObserveProgressHandler(
    private val presenter: MomentPlaybackPresenter
) : (AudioProgress) -> Unit {
    override fun invoke(audioProgress: AudioProgress) {
        // The presenter's model is replaced rather than mutated, so finishMoment and seeking read
        // the latest position and duration.
        presenter.viewModel = presenter.mapper.applyProgress(presenter.viewModel, audioProgress)
        presenter.view?.updateProgress(
            presenter.viewModel.elapsedTime,
            presenter.viewModel.currentProgress,
            presenter.viewModel.bufferProgress
        )
        AppLogger.debug("observeProgress $audioProgress")
    }
}
