/*
 * Turns the sleep part of ApplicationState into the music tab's MusicViewState. It combines two
 * load states, one for sleeps and one for sounds. For content, the shared sleepsAndSoundsPlaylist
 * is sorted and passed to SleepAudioPropsMapper with duration text off. Any other combination
 * gives Loading.
 */
package com.jalvivo.bettermeditation.sleep.mapper

import action.ActionDispatcher
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.SleepState
import errors.ErrorMapper
import errors.NetworkErrorMapper
import app.props.PropsAction
import app.redux.action.SleepAction
import sleep2.MusicViewState

class SleepMusicViewStateMapper(
    errorTypeMapper: NetworkErrorMapper,
    private val actionDispatcher: ActionDispatcher,
    private val sleepAudioPropsMapper: SleepAudioPropsMapper
) {

    /**
     * Held as ErrorMapper; the constructor parameter of the same name is only visible in this
     * initializer.
     */
    private val errorTypeMapper: ErrorMapper = errorTypeMapper

    // Error only when both sleeps and sounds failed; content once at least one of them is loaded.
    fun mapState(applicationState: ApplicationState): MusicViewState {
        val sleepState = applicationState.sleepState
        val sleepsAudioState = sleepState.sleepsAudioState
        val soundsAudioState = sleepState.soundsAudioState
        return if (sleepsAudioState is SleepState.SleepsAudioState.Error &&
            soundsAudioState is SleepState.SoundsAudioState.Error
        ) {
            // The error type comes from the sleeps throwable alone, and the sounds throwable is
            // not used; retry dispatches StopSleepAction.
            MusicViewState.Error(
                type = errorTypeMapper.map(sleepsAudioState.throwable),
                retryClick = PropsAction {
                    actionDispatcher.dispatch(SleepAction.StopSleepAction)
                }
            )
        } else if (
            sleepsAudioState is SleepState.SleepsAudioState.Loaded && soundsAudioState is SleepState.SoundsAudioState.Error ||
            sleepsAudioState is SleepState.SleepsAudioState.Error && soundsAudioState is SleepState.SoundsAudioState.Loaded ||
            sleepsAudioState is SleepState.SleepsAudioState.Loaded && soundsAudioState is SleepState.SoundsAudioState.Loaded
        ) {
            // With one side failed, the content still shows whatever the combined playlist holds.
            // The sort puts items with payable false before paid ones and keeps the order within
            // each group. An id of 0 stands for no selection.
            MusicViewState.Content(
                props = sleepAudioPropsMapper.mapToAudioProps(
                    sleepAudios = sleepState.sleepsAndSoundsPlaylist
                        .sortedWith(SleepAudioOrderComparator()),
                    progress = sleepState.audioProgress,
                    playerStatus = sleepState.playerStatus,
                    selectedId = sleepState.selectedAudio?.id ?: 0,
                    isSubscribed = applicationState.purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed,
                    showDuration = false
                )
            )
        } else {
            // Reached while either side is not yet Loaded or Error, for example when sleeps are
            // Loaded and sounds are still pending.
            MusicViewState.Loading
        }
    }
}
