/*
 * Turns a fetched sleeps list into an UpdateAudioState action with the Loaded state, used by
 * SleepsRequestEffect.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import app.content2.Sleep

internal val SleepsLoadedMapper: (List<Sleep>) -> SleepAction = { sleeps ->
    SleepAction.UpdateAudioState(SleepState.SleepsAudioState.Loaded(sleeps))
}
