/*
 * Turns a fetched sounds list into an UpdateAudioState action with the Loaded state, used by
 * SoundsRequestEffect.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import app.content2.Sound

internal val SoundsLoadedMapper: (List<Sound>) -> SleepAction = { sounds ->
    SleepAction.UpdateAudioState(SleepState.SoundsAudioState.Loaded(sounds))
}
