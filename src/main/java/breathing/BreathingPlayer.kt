/*
 * Operations that control breathing audio: starting and pausing the background sound, playing
 * inhale and exhale tracks or effects, muting, and playing voice cues by type and prompt option.
 */
package breathing

import com.jalvivo.bettermeditation.breathing.player.SoundEffect
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption

interface BreathingPlayer {
    fun startBreathing()

    fun stopBreathingSounds()

    fun playInhaleTrack()
    fun playExhaleTrack()

    fun pauseBackgroundMusic()

    fun setSoundEnabled(isEnabled: Boolean)

    fun playSoundEffect(soundEffect: SoundEffect)

    fun playVoiceCue(type: VoiceCueType, option: VoicePromptsOption)
}
