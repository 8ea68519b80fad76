/*
 * Per-screen data built from the navigation arguments; chosenEmotion stays empty until a click
 * records Mood.value.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource

data class CongratsState(
    val source: CongratsSource,
    val name: String,
    val id: Int,
    val journeyDay: Int,
    val totalDays: Int,
    var chosenEmotion: String = ""
)
