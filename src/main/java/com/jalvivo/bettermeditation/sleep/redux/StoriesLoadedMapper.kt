/*
 * Turns a fetched stories list into an UpdateAudioState action with the Loaded state, used by
 * StoriesRequestEffect.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import app.content2.Story

internal val StoriesLoadedMapper: (List<Story>) -> SleepAction = { stories ->
    SleepAction.UpdateAudioState(SleepState.StoriesAudioState.Loaded(stories))
}
