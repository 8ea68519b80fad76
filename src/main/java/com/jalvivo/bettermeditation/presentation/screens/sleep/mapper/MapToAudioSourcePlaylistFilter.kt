/*
 * Predicate that keeps a SoundViewModel only when it is not locked.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.mapper

import sound.SoundViewModel

object MapToAudioSourcePlaylistFilter : (SoundViewModel) -> Boolean {
    override fun invoke(it: SoundViewModel) = !it.locked
}
