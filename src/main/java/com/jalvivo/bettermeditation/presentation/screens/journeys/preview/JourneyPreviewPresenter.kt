/*
 * Presenter for the journey preview screen that turns user actions into view model updates,
 * analytics events and navigation. The shared JourneyPreviewVm holds the loaded journey and the
 * selected position; selection writes to it, and the close and play handlers read it. The close
 * and play handlers track an event only once a journey has been loaded.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import com.jalvivo.bettermeditation.appcore.base.BasePresenter
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneyPreviewContentUseCase
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyNavigator
import app.analytics.journeys.JourneyScreenCloseTapEvent
import app.analytics.journeys.JourneyStartTapEvent
import io.reactivex.disposables.CompositeDisposable

class JourneyPreviewPresenter(
    val getJourneyPreviewContentUseCase: GetJourneyPreviewContentUseCase,
    val journeyPreviewVm: JourneyPreviewVm,
    val coordinator: JourneyNavigator,
    val analytics: JourneyAnalytics,
) : BasePresenter<JourneyPreviewView>() {

    val disposables = CompositeDisposable()

    /**
     * The position is stored first so that selectedMeditation resolves against it; an index
     * outside the meditation list, or an unloaded journey, makes the !! throw.
     */
    fun onMeditationSelected(index: Int) {
        journeyPreviewVm.selectedMeditationPosition = index
        val meditation = journeyPreviewVm.selectedMeditation!!
        view?.showSelectedMeditation(meditation, index)
    }

    /**
     * The close event is sent only when a journey is loaded, but close always runs.
     */
    fun onCloseClick() {
        journeyPreviewVm.journey?.let {
            analytics.analytics.track(JourneyScreenCloseTapEvent(it.title))
        }

        coordinator.close()
    }

    /**
     * Without a loaded journey this does nothing; with one, a meditation must already be selected,
     * or both !! reads throw before navigating.
     */
    fun onPlayClick() {
        journeyPreviewVm.journey?.let {
            analytics.analytics.track(
                JourneyStartTapEvent(it.title, journeyPreviewVm.selectedMeditation!!.dayNumber.toString())
            )

            coordinator.openJourneyPlaybackScreen(
                selectedMeditation = journeyPreviewVm.selectedMeditation!!,
            )
        }
    }
}
