package com.jalvivo.bettermeditation.presentation.screens.onboarding.upsell

/**
 * Used to check if the user's region is restricted.
 */
fun interface RegionChecker {
    /**
     * Has a single abstract method, so a lambda can serve as a checker.
     */
    fun isRestrictedRegion(): Boolean
}
