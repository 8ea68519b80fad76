/*
 * Handles the preview screen's two buttons using the moment held in the shared MomentPreviewVm.
 * Each button reports an analytics event named by the moment's title, then hands navigation to the
 * MomentNavigator. Until the view model's moment is set, Play does nothing at all. Close still
 * navigates back in that case but records no event.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import analytics.sale.MomentScreenCloseTapEvent
import analytics.sale.MomentStartTapEvent
import com.jalvivo.bettermeditation.appcore.base.BasePresenter
import com.jalvivo.bettermeditation.interactor.moments.GetSingleMomentUseCase
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentAnalytics
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentNavigator
import io.reactivex.internal.observers.ConsumerSingleObserver

class MomentPreviewPresenter(
    val getSingleMomentUseCase: GetSingleMomentUseCase,
    val coordinator: MomentNavigator,
    val analytics: MomentAnalytics,
    val momentPreviewVm: MomentPreviewVm
) : BasePresenter<MomentPreviewView>() {

    var subscription: ConsumerSingleObserver<*>? = null

    /** Play: tracks the start and opens the moment's playback (once the moment has loaded). */
    fun onPlayClicked() {
        momentPreviewVm.moment?.run {
            analytics.analytics.track(MomentStartTapEvent(title))
            coordinator.openMomentPlaybackScreen(id)
        }
    }

    /** Close: tracks it for a loaded moment and goes back. */
    fun onCloseClicked() {
        momentPreviewVm.moment?.let { analytics.analytics.track(MomentScreenCloseTapEvent(it.title)) }
        // This runs outside the let, so Close always navigates back even if the moment never
        // loaded.
        coordinator.close()
    }
}
