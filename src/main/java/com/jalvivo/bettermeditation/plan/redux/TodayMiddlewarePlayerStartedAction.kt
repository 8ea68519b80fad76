/*
 * Marks today's sleep story or sound item as finished when playback stops while today content is
 * Loaded.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.PlayerAction
import app.content2.Story
import audio2.AudioData
import audio2.PlaybackState
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletableWithRequest
import com.jalvivo.bettermeditation.domain.plan.interactor.TodayRequest
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.ContentState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

internal class TodayMiddlewarePlayerStartedAction(
    private val middleware: TodayMiddleware,
    private val state: () -> ApplicationState
) : (PlayerAction.UpdatePlayerStatusAction) -> Unit {

    override fun invoke(action: PlayerAction.UpdatePlayerStatusAction) {
        val contentState = state().todayState.content
        val audioData = state().playerState.currentTrack
        // Both checks must hold. Any other status, or content that is not Loaded, leaves today
        // content untouched.
        if (action.playerStatus is PlaybackState.Stopped && contentState is ContentState.Loaded) {
            // A selected Story takes priority. When one is set, the music item is not checked at
            // all.
            val sleepStory = state().sleepState.selectedAudio as? Story
            if (sleepStory != null) {
                UseCaseCompletableWithRequest.executeOn(
                    middleware.updateTodayContent,
                    TodayRequest.FinishSleepStoryRequest(sleepStory),
                )
            } else {
                val musicItem = contentState.musicItem
                // The item type must match the kind of audio that was playing. For example, a
                // MUSIC item with SleepAudioData is finished. A MUSIC item after SoundAudioData is
                // not, and neither is a MIXER item after SleepAudioData.
                val isMusic = musicItem.type == TodayItemType.MUSIC && audioData is AudioData.SleepAudioData
                val isMixer = musicItem.type == TodayItemType.MIXER && audioData is AudioData.SoundAudioData
                if (isMusic || isMixer) {
                    UseCaseCompletableWithRequest.executeOn(
                        middleware.updateTodayContent,
                        TodayRequest.FinishSoundRequest(musicItem),
                    )
                }
            }
        }
    }
}
