/*
 * Declares the single operation for loading a piece of audio content into a player and starting
 * it.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData as MediaContent

interface AudioSourceLoader {

    fun loadSource(audioSourceData: MediaContent)
}
