/*
 * Rotates through the voice cue tracks of one cue type. Each getCue call fetches the list for the
 * option, returns the track at nextIndex and advances the index, wrapping to 0. With two inhale
 * cues it returns _1, _2, _1, while OFF returns null without moving the index.
 */
package breathing

import audio.AudioSource
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption

class VoiceCueSelector(
    private val type: VoiceCueType,
    private val provider: AudioResourceProvider
) {
    private var nextIndex = 0

    fun getCue(option: VoicePromptsOption): AudioSource? {
        val tracks = when (option) {
            VoicePromptsOption.MALE -> provider.getVoiceCueTracks(type, VoicePromptsOption.MALE)
            VoicePromptsOption.FEMALE -> provider.getVoiceCueTracks(type, VoicePromptsOption.FEMALE)
            VoicePromptsOption.OFF -> emptyList()
        }
        if (tracks.isEmpty()) return null

        val current = tracks[nextIndex]
        nextIndex = if (nextIndex < tracks.lastIndex) nextIndex + 1 else 0
        return current
    }
}
