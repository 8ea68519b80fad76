/*
 * Contract for turning one audio data value into a finish request.
 */
package audio.source

import api.finish.FinishRequest
import audio2.AudioData

interface AudioSourceMapper {
    fun map(audioSourceData: AudioData): FinishRequest
}
