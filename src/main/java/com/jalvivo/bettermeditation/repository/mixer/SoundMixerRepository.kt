/*
 * Declares where the UI-facing list of sound mixer items comes from.
 */
package com.jalvivo.bettermeditation.repository.mixer

import io.reactivex.Single
import ui.sound.SoundMixerItem

interface SoundMixerRepository {
    fun getSoundMixerItems(): Single<List<SoundMixerItem>>
}
