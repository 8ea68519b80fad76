/*
 * A Runnable that, when run, starts the given fragment's postponed enter transition.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.goals

class PostponedTransitionRunnable(
    private val fragment: OnboardingItemsFragment
) : Runnable {

    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
