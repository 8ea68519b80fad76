/*
 * Which onboarding selection step applies: goals, experience, content, or achieve.
 */
package com.jalvivo.bettermeditation.redux.core.model.onboarding.goals

enum class SelectionType { GOALS, EXPERIENCE, CONTENT, ACHIEVE }
