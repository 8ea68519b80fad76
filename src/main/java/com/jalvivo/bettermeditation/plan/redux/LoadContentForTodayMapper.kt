package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import home.ContentState
import io.reactivex.ObservableSource
import schedulers.AppSchedulers

class LoadContentForTodayMapper(
    private val middleware: TodayMiddleware,
    private val state: () -> ApplicationState,
) : (AppAction.LoadContentForToday) -> ObservableSource<out AppAction.TodayDataUpdate> {

    override fun invoke(action: AppAction.LoadContentForToday): ObservableSource<out AppAction.TodayDataUpdate> {
        // Today data is only observed after updateArticles completes. If it fails, the failure
        // becomes an ErrorState.
        return middleware.updateArticles.execute()
            .andThen(
                middleware.observeTodayData.apply {
                    // Writes the current topic into the use case instance held by the middleware.
                    // The topic is read once per action.
                    request = state().flowTopicState.topic
                }.buildUseCaseFlowable()
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(AppSchedulers.mainThread())
            )
            .toObservable()
            .startWith(
                ContentState.LoadingState(
                    middleware.timeProvider.currentTime(),
                    middleware.localeProvider.currentLanguage()
                )
            )
            .onErrorReturn(ContentErrorMapper)
            .map(TodayDataUpdateMapper)
    }
}
