/*
 * Voice prompt choices with stored ids; fromId returns null for any unknown id.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class VoicePromptsOption(val id: Int) {
    MALE(0), FEMALE(1), OFF(2);

    companion object {
        fun fromId(id: Int): VoicePromptsOption? = values().find { it.id == id }
    }
}
