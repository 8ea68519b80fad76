/*
 * Enumerates four voice cue kinds: inhale, exhale, hold and again.
 */
package com.jalvivo.bettermeditation.interactor.breathing.model

enum class VoiceCueType { INHALE, EXHALE, HOLD, AGAIN }
