/*
 * Loads the stories list on PreviousSleepAction and reports each stage as an UpdateAudioState
 * action. The stories audio state decides whether to load, the connectivity state decides whether
 * to call the middleware's stories use case, and StoriesLoadedMapper turns its result into the
 * Loaded action.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.appcore.utils.error.NoInternetConnection
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import app.content2.Story
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class StoriesRequestEffect constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (SleepAction.PreviousSleepAction) -> ObservableSource<out SleepAction> {
    /**
     * From Idle with any network state other than Disconnected, it emits UpdateAudioState(Empty),
     * then Loaded(stories), or Empty then Error(error) if the use case fails; when Disconnected it
     * emits only Error(NoInternetConnection), which leaves the state retryable.
     */
    override fun invoke(
        action: SleepAction.PreviousSleepAction
    ): ObservableSource<out SleepAction> = state().sleepState.storiesAudioState.let { sleepsAudioState ->
        // Loads only when nothing is loaded yet or the last attempt failed.
        when {
            // Empty is emitted first below, so a repeat request during a load, or after a
            // successful one, emits PauseSleepAction instead of loading again.
            sleepsAudioState is SleepState.StoriesAudioState.Idle || sleepsAudioState is SleepState.StoriesAudioState.Error ->
                when (state().connectivityState.networkState) {
                    is ConnectivityState.Disconnected ->
                        Observable.just(SleepAction.UpdateAudioState(SleepState.StoriesAudioState.Error(NoInternetConnection)))
                    else -> SingleOnErrorReturn<SleepAction>(
                        SingleMap<List<Story>, SleepAction>(middleware.storiesUseCase.observeOnMainThread(), StoriesLoadedMapper),
                        { error -> SleepAction.UpdateAudioState(SleepState.StoriesAudioState.Error(error)) },
                        null
                    )
                        .toObservable()
                        .startWith(SleepAction.UpdateAudioState(SleepState.StoriesAudioState.Empty))
                }
            else -> Observable.just(SleepAction.PauseSleepAction)
        }
    }
}
