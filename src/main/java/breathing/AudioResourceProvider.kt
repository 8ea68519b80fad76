/*
 * Contract for the audio sources a breathing session uses: inhale and exhale track lists, an empty
 * background track, and voice cues chosen by cue type and prompt option.
 */
package breathing

import audio.AudioSource
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption

interface AudioResourceProvider {
    val inhaleTracks: ArrayList<AudioSource>
    val exhaleTracks: ArrayList<AudioSource>
    fun createEmptyTrack(): AudioSource.BackgroundSound

    fun getVoiceCueTracks(type: VoiceCueType, option: VoicePromptsOption): List<AudioSource>
}
