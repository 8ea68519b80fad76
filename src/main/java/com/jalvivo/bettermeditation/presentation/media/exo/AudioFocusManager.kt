/*
 * Holds the audio manager plus the focus request and attributes that the player wrapper builds on
 * each play.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

class AudioFocusManager(val audioManager: AudioManager) {

    var focusRequest: AudioFocusRequest? = null
    var audioAttributes: AudioAttributes? = null
}
