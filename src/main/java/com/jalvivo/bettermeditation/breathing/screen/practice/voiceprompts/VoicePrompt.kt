/*
 * Models a voice prompt as either empty or a list of options.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

sealed class VoicePrompt {
    object Empty : VoicePrompt()
    data class Content(val options: List<Option>) : VoicePrompt()
}
