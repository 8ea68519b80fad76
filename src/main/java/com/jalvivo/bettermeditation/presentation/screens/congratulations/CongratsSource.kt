/*
 * Declares three source values, BREATHING, JOURNEYS and MOMENTS, as an enum.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

enum class CongratsSource { BREATHING, JOURNEYS, MOMENTS }
