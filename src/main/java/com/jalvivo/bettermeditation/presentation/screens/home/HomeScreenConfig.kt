/*
 * Groups navigation destination ids from the generated R.id resources into three sets for the home
 * screen: the main destinations, the debug panels, and the single policies destination.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import com.jalvivo.bettermeditation.R.id as ViewIds
import preferences.Preferences

class HomeScreenConfig(val preferences: Preferences) {
    /**
     * Mixes fragment ids with a dialog id and an onboarding id, kept in the order listed.
     */
    public val mainFragmentIds = listOf(
        ViewIds.fragmentForMe,
        ViewIds.fragmentBreathingSessions,
        ViewIds.fragmentSleep,
        ViewIds.fragmentSounds,
        ViewIds.fragmentPlaybackTimer,
        ViewIds.discoveryFragment,
        ViewIds.dialogSpecialGift,
        ViewIds.moodTrackerOnboardingFragment
    )

    public val debugFragmentIds = listOf(ViewIds.fragmentDebugPanel, ViewIds.purchasesDebugPanelFragment)

    public val policiesFragmentId = ViewIds.fragmentPolicies
}
