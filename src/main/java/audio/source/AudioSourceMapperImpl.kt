/*
 * Maps each handled audio data subtype to its matching finish request, copying its identifiers
 * across.
 */
package audio.source

import api.finish.FinishRequest
import audio2.AudioData

class AudioSourceMapperImpl : AudioSourceMapper {
    /**
     * Journey audio passes two ids, the others one each; any other subtype throws
     * IllegalStateException through error(), so a new AudioData kind needs its own branch here.
     */
    override fun map(audioSourceData: AudioData): FinishRequest = when (audioSourceData) {
        is AudioData.SleepAudioData -> FinishRequest.FinishSleepRequest(audioSourceData.mediaId)
        is AudioData.JourneyAudioData -> FinishRequest.FinishJourneyRequest(
            audioSourceData.journeyId,
            audioSourceData.meditationId
        )
        is AudioData.MomentAudioData -> FinishRequest.FinishMomentRequest(audioSourceData.momentId)
        is AudioData.SoundAudioData -> FinishRequest.FinishSoundRequest(audioSourceData.mediaId)
        else -> error("Invalid audio source type: $audioSourceData")
    }
}
