/*
 * Enumerates four onboarding selection kinds: goals, experience, content and achieve.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

enum class SelectionType{
    GOALS,
    EXPERIENCE,
    CONTENT,
    ACHIEVE
}
