/*
 * Exposes its ObjectRegistry as jsonProvider for SoundMixerJsonCallable, and Single.fromCallable
 * defers the JSON read until each subscription.
 */
package com.jalvivo.bettermeditation.repository.mixer

import io.reactivex.Single
import app.lookup.ObjectRegistry
import app.sound.SoundMixerModel

internal class SoundMixerLocalStoreImpl(val jsonProvider: ObjectRegistry) : SoundMixerLocalStore {

    override fun getSoundMixerItems(): Single<List<SoundMixerModel>> =
        Single.fromCallable(SoundMixerJsonCallable(this))
}
