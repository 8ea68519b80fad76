/*
 * Declares a local source that emits the sound mixer models as one list.
 */
package com.jalvivo.bettermeditation.repository.mixer

import io.reactivex.Single
import app.sound.SoundMixerModel

interface SoundMixerLocalStore {
    fun getSoundMixerItems(): Single<List<SoundMixerModel>>
}
