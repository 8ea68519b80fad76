/*
 * Declares a class in this package with no fields or methods.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

class VoicePromptUtils {


}
