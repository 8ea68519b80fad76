/*
 * Four breath-session notification values switching sound or haptic feedback on or off.
 */
package com.jalvivo.bettermeditation.redux.core.event

enum class BreathSessionNotification { SOUND_ON, SOUND_OFF, HAPTIC_OFF, HAPTIC_ON }
