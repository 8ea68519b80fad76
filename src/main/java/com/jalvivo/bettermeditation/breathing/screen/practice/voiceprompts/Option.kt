/*
 * One voice prompt choice in the list, with its selection flag.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

import androidx.annotation.StringRes

data class Option(
    val id: Int,
    @StringRes val titleId: Int,
    val isSelected: Boolean
)
