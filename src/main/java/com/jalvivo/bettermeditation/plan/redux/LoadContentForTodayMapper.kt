/*
 * Loads today content for the current flow topic as a stream of TodayDataUpdateAction. It emits a
 * Loading state stamped with the current time and language first, then each state from the observe
 * use case, or one Error state if loading fails.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import home.ContentState
import io.reactivex.ObservableSource
import schedulers.AppSchedulers

class LoadContentForTodayMapper(
    private val middleware: TodayMiddleware,
    private val state: () -> ApplicationState,
) : (AppAction.LoadTodayDataForTodayAction) -> ObservableSource<out AppAction.TodayDataUpdateAction> {

    override fun invoke(action: AppAction.LoadTodayDataForTodayAction): ObservableSource<out AppAction.TodayDataUpdateAction> {
        // The articles update must complete before today data is observed. Its failure skips
        // observation entirely.
        return middleware.updateArticles.observeOnMainThread()
            .andThen(
                middleware.observeTodayData.apply {
                    // The shared use case's request is set to the current flow topic just before
                    // the flowable is built, so each load reads the topic at that moment.
                    request = state().flowTopicState.flowTopic
                }.buildUseCaseFlowable()
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AppSchedulers.mainThread())
            )
            .toObservable()
            .startWith(
                ContentState.Loading(
                    middleware.timeProvider.getCurrentMillis(),
                    middleware.localeProvider.getLanguageCode()
                )
            )
            .onErrorReturn(ContentErrorMapper)
            .map(TodayDataUpdateMapper)
    }
}
