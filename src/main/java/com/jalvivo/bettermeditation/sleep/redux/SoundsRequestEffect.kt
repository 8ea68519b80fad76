/*
 * Loads the sounds list on NextSleepAction and reports each stage as an UpdateAudioState action.
 * The sounds audio state decides whether to load, the connectivity state decides whether to call
 * the middleware's sounds use case, and SoundsLoadedMapper turns its result into the Loaded
 * action.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.appcore.utils.error.NoInternetConnection
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import app.content2.Sound
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SoundsRequestEffect constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (SleepAction.NextSleepAction) -> ObservableSource<out SleepAction> {
    /**
     * From Idle with any network state other than Disconnected, it emits UpdateAudioState(Empty),
     * then Loaded(sounds), or Empty then Error(error) if the use case fails; when Disconnected it
     * emits only Error(NoInternetConnection), which leaves the state retryable.
     */
    override fun invoke(
        action: SleepAction.NextSleepAction
    ): ObservableSource<out SleepAction> = state().sleepState.soundsAudioState.let { sleepsAudioState ->
        // Loads only when nothing is loaded yet or the last attempt failed.
        when {
            // Empty is emitted first below, so a second NextSleepAction while a load is in flight
            // sees Empty and does nothing.
            sleepsAudioState is SleepState.SoundsAudioState.Idle || sleepsAudioState is SleepState.SoundsAudioState.Error ->
                when (state().connectivityState.networkState) {
                    is ConnectivityState.Disconnected ->
                        Observable.just(SleepAction.UpdateAudioState(SleepState.SoundsAudioState.Error(NoInternetConnection)))
                    else -> SingleOnErrorReturn<SleepAction>(
                        SingleMap<List<Sound>, SleepAction>(middleware.soundsUseCase.observeOnMainThread(), SoundsLoadedMapper),
                        { error -> SleepAction.UpdateAudioState(SleepState.SoundsAudioState.Error(error)) },
                        null
                    )
                        .toObservable()
                        .startWith(SleepAction.UpdateAudioState(SleepState.SoundsAudioState.Empty))
                }
            else -> Observable.empty()
        }
    }
}
