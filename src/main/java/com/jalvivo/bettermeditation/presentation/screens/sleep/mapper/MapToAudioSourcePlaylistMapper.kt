/*
 * Mapper used as a function from a SoundViewModel to sleep audio data, built from a
 * SleepPlaylistTypeMapper that it does not keep as a property.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.mapper

import audio2.AudioData
import sound.SoundViewModel

class MapToAudioSourcePlaylistMapper(
        sleepPlaylistTypeMapper: SleepPlaylistTypeMapper,
) : (SoundViewModel) -> AudioData.SleepAudioData {

    override fun invoke(viewModel: SoundViewModel): AudioData.SleepAudioData {
        throw NullPointerException();
    }

}
