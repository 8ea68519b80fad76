/*
 * Pure reducer that turns a SoundState and a SoundAction into the next SoundState. It changes only
 * the load event, the sound list or the player status. Calling the class as a function forwards to
 * the companion's reduce. Each branch builds its result with copy, so the incoming state is left
 * untouched, and unmatched actions return the same instance.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.redux

import com.jalvivo.bettermeditation.redux.core.state.PlayerLoadState
import com.jalvivo.bettermeditation.redux.core.state.SoundState
import app.redux.action.SoundAction

class SoundsReducer : ((SoundState, SoundAction) -> SoundState) {
    companion object {
        fun reduce(state: SoundState, action: SoundAction): SoundState {
            var newState = state
            when (action) {
                is SoundAction.UpdateSoundsAction -> {
                    // Replaces the whole list and always marks Ready, even when the new list is
                    // empty.
                    newState = newState.copy(
                        latestEvent = PlayerLoadState.Ready,
                        soundList = action.soundList,
                    )
                }
                SoundAction.PlaySoundAction -> {
                    newState = newState.copy(
                        latestEvent = when {
                            // Reads the list from the incoming state, which here still equals
                            // newState. With no sounds the event is Done, otherwise Ready.
                            state.soundList.isEmpty() -> PlayerLoadState.Done
                            else -> PlayerLoadState.Ready
                        }
                    )
                }
                is SoundAction.ToggleMuteSoundAction -> {
                    // Flips isMuted on every entry whose id equals mediaId, so duplicate ids all
                    // toggle. With no match, an equal list is rebuilt.
                    val newList = newState.soundList.map {
                        when {
                            it.id == action.mediaId -> it.copy(
                                isMuted = !it.isMuted,
                            )
                            else -> it
                        }
                    }
                    newState = newState.copy(soundList = newList)
                }
                is SoundAction.UpdateSoundVolumeAction -> {
                    val newList = newState.soundList.map {
                        when {
                            // The volume is stored exactly as given, with no range check.
                            it.id == action.mediaId -> it.copy(
                                volume = action.volume,
                            )
                            else -> it
                        }
                    }
                    newState = newState.copy(soundList = newList)
                }
                is SoundAction.UpdateSoundStatusAction -> {
                    newState = newState.copy(playerStatus = action.playerStatus)
                }
                is SoundAction.ErrorAction -> {
                    // Keeps soundList and playerStatus and replaces only latestEvent with the
                    // error.
                    newState = newState.copy(latestEvent = PlayerLoadState.Error(action.throwable))
                }
                else -> {}
            }
            return newState
        }
    }

    override fun invoke(state: SoundState, action: SoundAction): SoundState {
        return reduce(state, action)
    }
}
