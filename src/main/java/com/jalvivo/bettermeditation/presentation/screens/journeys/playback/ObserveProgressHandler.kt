/*
 * Folds each audio progress update into the presenter's view model and pushes elapsed time,
 * playback progress and buffer progress to an attached view.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import logging.AppLogger
import audio2.AudioProgress

internal class ObserveProgressHandler(private val presenter: JourneyPlaybackPresenter) :
    Function1<AudioProgress, Unit> {

    override fun invoke(progress: AudioProgress) {
        // The result is stored back on the presenter so that later reads, such as stopPlayback and
        // seeking, see it.
        presenter.viewModel = presenter.mapper.mapProgress(presenter.viewModel, progress)
        presenter.view?.apply {
            val vm = presenter.viewModel
            updateProgress(
                vm.elapsedTime,
                vm.currentProgress,
                vm.bufferProgress
            )
        }
        AppLogger.d("observeProgress $progress")
    }
}
