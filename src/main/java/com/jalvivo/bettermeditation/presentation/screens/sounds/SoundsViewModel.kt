/*
 * Turns the global application state stream into the sounds screen's view state. A subscription
 * made at construction reads the sounds and player slices, works out whether the player is visible
 * and whether play should show, maps the sound list and writes the result into a StateFlow.
 * onCleared disposes that subscription. The state machine is public so click listeners can
 * dispatch actions through it, and its chat stream is also offered as a Flow.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import action.ActionStreams
import androidx.lifecycle.ViewModel
import app.sounds.SoundListItem
import audio2.AudioData
import audio2.PlaybackState
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.redux.core.state.PlayerLoadState
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.reactive.asFlow
import mapper.SoundListStateMapper

class SoundsViewModel(
    val stateMachine: ActionStreams,
    private val soundListStateMapper: SoundListStateMapper,
    ) : ViewModel() {

    /**
     * Holds the state subscription so that onCleared can stop it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Value seen before the first application state arrives: no items, the player hidden and play
     * not shown.
     */
    private val _state = MutableStateFlow<SoundsViewState>(SoundsViewState.Content(emptyList(), false, false))
    val state = _state

    val stateMachineFlow = stateMachine.chatStream().asFlow()

    init {
        val subscription = stateMachine.stateStream()
            .subscribe { applicationState ->
                val soundsState = applicationState.soundState
                val loadState = soundsState.latestEvent
                val playerState = applicationState.playerState
                val isPlayerVisible =
                    playerState.isVisible && playerState.playerStatus != PlaybackState.Idle
                // The play button is hidden while the player holds sounds audio that is not idle
                val needShowPlay =
                    !(playerState.currentTrack is AudioData.SoundAudioData && playerState.playerStatus != PlaybackState.Idle)
                val sounds = soundsState.soundList
                val soundMapper = soundListStateMapper.soundMapper
                // Error maps the throwable to an error type, and Idle shows an empty list. Done
                // always shows the list, even an empty one, while Ready shows Empty when there are
                // no sounds.
                _state.value = when (loadState) {
                    is PlayerLoadState.Error ->
                        SoundsViewState.Error(soundListStateMapper.errorMapper.map(loadState.throwable))
                    PlayerLoadState.Idle ->
                        SoundsViewState.Content(emptyList(), isPlayerVisible, needShowPlay)
                    PlayerLoadState.Done ->
                        SoundsViewState.Content(
                            sounds.map { SoundListItem.SoundItem(soundMapper.map(it)) },
                            isPlayerVisible,
                            needShowPlay
                        )
                    PlayerLoadState.Ready ->
                        if (sounds.isEmpty()) {
                            SoundsViewState.Empty
                        } else {
                            SoundsViewState.Content(
                                sounds.map { SoundListItem.SoundItem(soundMapper.map(it)) },
                                isPlayerVisible,
                                needShowPlay
                            )
                        }
                }
            }
        disposables += subscription
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
