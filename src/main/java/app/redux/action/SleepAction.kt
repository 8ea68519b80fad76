/*
 * Sealed set of Redux actions for sleep-story playback. They cover loading and reloading the list,
 * transport commands, selection by id or by stepping, and player updates for load result, progress
 * and status. Being sealed lets a reducer's when over these actions stay exhaustive.
 */
package app.redux.action

import app.content2.Content
import audio2.AudioProgress
import audio2.PlaybackState
import com.jalvivo.bettermeditation.redux.core.state.SleepState

sealed class SleepAction : Action {

    object LoadSleepsAction : SleepAction()

    data class SleepScreenOpened(val storyId: Int) : SleepAction()

    object ReloadSleepAction : SleepAction()

    object PlaySleepAction : SleepAction()

    object PauseSleepAction : SleepAction()

    object StopSleepAction : SleepAction()

    object ResumeSleepAction : SleepAction()

    /**
     * Carries the tapped id, while SetSelectedSleepAction below carries an id to select directly.
     */
    data class TapOnSleepAction(val sleepId: Int) : SleepAction()

    data class SetSelectedSleepAction(val sleepId: Int) : SleepAction()

    object NextSleepAction : SleepAction()

    object PreviousSleepAction : SleepAction()

    /**
     * Wraps a SleepState.LoadResult of Content, so one action reports the audio load outcome.
     */
    data class UpdateAudioState(val audioState: SleepState.LoadResult<Content>) :
        SleepAction()

    data class UpdateSleepAudioProgressAction(val audioProgress: AudioProgress) : SleepAction()

    data class UpdateSleepStatusAction(val playerStatus: PlaybackState) : SleepAction()

    object ClearSleepAction : SleepAction()

    /**
     * Names the finished item by its sleepId.
     */
    data class FinishSleepAudio(val sleepId: Int) : SleepAction()
}
