/*
 * Decides whether a shortcut suggestion is due for a today-item type, advancing a per-type counter
 * in Preferences on each check.
 */
package com.jalvivo.bettermeditation.utils.shortcut

import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import preferences.Preferences

class ShortcutChecker(private val preferences: Preferences) {

    // A suggestion is due when the stored counter is a multiple of five
    fun needCreate(type: TodayItemType) = when (type) {
        TodayItemType.BREATH_MEDITATION -> {
            // Tests the value read before incrementing, so from 0 the first and sixth calls return
            // true.
            preferences.assistantShortcutBreath
                .also {
                    preferences.incrementAssistantShortcutBreath()
                }
                .rem(5) == 0
        }
        TodayItemType.COURSE -> {
            preferences.getAssistantShortcutJourney()
                .also {
                    preferences.incrementAssistantShortcutJourney()
                }
                .rem(5) == 0
        }
        else -> false
    }

}
