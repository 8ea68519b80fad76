/*
 * Reads the sound mixer list from the local store's jsonProvider, keyed by the
 * mixer_sound_json_name string resource and typed as SoundMixerModel; SoundMixerLocalStoreImpl
 * runs it through Single.fromCallable.
 */
package com.jalvivo.bettermeditation.repository.mixer

import com.jalvivo.bettermeditation.R
import java.util.concurrent.Callable
import app.sound.SoundMixerModel

internal class SoundMixerJsonCallable(private val localStore: SoundMixerLocalStoreImpl) : Callable<List<SoundMixerModel>> {
    override fun call(): List<SoundMixerModel> =
        localStore.jsonProvider.queryListById(R.string.mixer_sound_json_name, SoundMixerModel::class.java)
}
