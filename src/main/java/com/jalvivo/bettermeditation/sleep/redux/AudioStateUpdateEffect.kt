/*
 * Reacts to each UpdateAudioState action by checking the new audio state. An error in the sleeps
 * or sounds audio is logged to analytics as a SleepMusicErrorViewEvent. A stories state of Loaded
 * yields a PauseSleepAction. Every other state produces an empty stream, so the effect emits at
 * most one action per input.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import app.analytics.sleep.SleepMusicErrorViewEvent
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import stream.ActionStream
import io.reactivex.ObservableSource

class AudioStateUpdateEffect
constructor(
    private val middleware: SleepMiddleware
) : (SleepAction.UpdateAudioState) -> ObservableSource<out SleepAction.PauseSleepAction> {

    override fun invoke(action: SleepAction.UpdateAudioState): ObservableSource<out SleepAction.PauseSleepAction> {
        // Only the three listed state families are matched; any other state skips the when and
        // reaches the empty return at the end.
        when (val audioState = action.audioState) {
            is SleepState.SleepsAudioState -> {
                if (audioState is SleepState.SleepsAudioState.Error) {
                    with(middleware.sleepsAnalytics) {
                        // The throwable's toString text (class name plus message, if any) is the
                        // only error detail sent.
                        analytics.onEvent(SleepMusicErrorViewEvent(audioState.throwable.toString()))
                    }
                }
            }
            is SleepState.SoundsAudioState -> {
                if (audioState is SleepState.SoundsAudioState.Error) {
                    with(middleware.sleepsAnalytics) {
                        analytics.onEvent(SleepMusicErrorViewEvent(audioState.throwable.toString()))
                    }
                }
            }
            is SleepState.StoriesAudioState -> {
                // This branch returns directly, so Loaded maps to PauseSleepAction and any other
                // stories state maps to an empty stream.
                return when (audioState) {
                    is SleepState.StoriesAudioState.Loaded -> ActionStream.just(SleepAction.PauseSleepAction)
                    else -> ActionStream.empty()
                }
            }
        }

        return ActionStream.empty()
    }
}
