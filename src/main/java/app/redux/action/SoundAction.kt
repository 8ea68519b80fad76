/*
 * Sealed set of Redux actions for the sound mixer. They cover transport commands, per-item mute
 * and volume keyed by mediaId, list replacement, status updates and errors.
 */
package app.redux.action

import audio2.PlaybackState
import ui.sound.SoundMixerItem

sealed class SoundAction : Action {

    object PlaySoundAction : SoundAction()

    object StopSoundAction : SoundAction()

    object PauseSoundAction : SoundAction()

    data class ToggleMuteSoundAction(val mediaId: Int) : SoundAction()

    data class UpdateSoundStatusAction(val playerStatus: PlaybackState) : SoundAction()

    /**
     * Uses the same mediaId key as ToggleMuteSoundAction, with volume given as a Float.
     */
    data class UpdateSoundVolumeAction(val mediaId: Int, val volume: Float) : SoundAction()

    data class UpdateSoundsAction(val soundList: List<SoundMixerItem>) : SoundAction()

    /**
     * Carries a Throwable as an action instead of throwing it.
     */
    data class ErrorAction(val throwable: Throwable) : SoundAction()

}
