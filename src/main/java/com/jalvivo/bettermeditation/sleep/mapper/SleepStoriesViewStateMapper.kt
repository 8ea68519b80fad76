/*
 * Maps the stories load state into StoriesViewState for the stories tab. An Error gets a retry
 * action, Loaded builds content from storiesPlaylist through SleepAudioPropsMapper, and every
 * other state shows Loading. Unlike the music tab, only one load state is checked, the playlist is
 * passed unsorted and duration text is on.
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
import sleep2.StoriesViewState

class SleepStoriesViewStateMapper(
    errorTypeMapper: NetworkErrorMapper,
    private val actionDispatcher: ActionDispatcher,
    private val sleepAudioPropsMapper: SleepAudioPropsMapper
) {

    private val errorTypeMapper: ErrorMapper = errorTypeMapper

    /**
     * Progress, player status, selection and subscription come from the same ApplicationState that
     * the music tab reads.
     */
    fun mapState(applicationState: ApplicationState): StoriesViewState {
        val sleepState = applicationState.sleepState
        // Binding the state in when lets the smart cast give the Error branch access to its
        // throwable.
        return when (val storiesAudioState = sleepState.storiesAudioState) {
            is SleepState.StoriesAudioState.Error -> StoriesViewState.Error(
                type = errorTypeMapper.map(storiesAudioState.throwable),
                onClick = PropsAction {
                    // Retry dispatches ResumeSleepAction, whereas the music tab dispatches
                    // StopSleepAction.
                    actionDispatcher.dispatch(SleepAction.ResumeSleepAction)
                }
            )
            is SleepState.StoriesAudioState.Loaded -> StoriesViewState.Content(
                props = sleepAudioPropsMapper.mapToAudioProps(
                    sleepAudios = sleepState.storiesPlaylist,
                    progress = sleepState.audioProgress,
                    playerStatus = sleepState.playerStatus,
                    selectedId = sleepState.selectedAudio?.id ?: 0,
                    isSubscribed = applicationState.purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed,
                    showDuration = true
                )
            )
            else -> StoriesViewState.Loading
        }
    }
}
