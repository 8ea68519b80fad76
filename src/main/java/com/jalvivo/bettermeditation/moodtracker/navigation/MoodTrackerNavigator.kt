/*
 * Moves between the mood tracker screens by turning deep link strings into URIs and handing them
 * to the shared navigation controller. Every method uses the same pattern: it asks the holder in
 * the context for the controller and runs its navigation inside that callback. Most destinations
 * come from string resources, while handleDeepLink takes its URL from the passed deep link. The
 * class keeps no state of its own beyond the context.
 */
package com.jalvivo.bettermeditation.moodtracker.navigation

import androidx.core.net.toUri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.moodtracker.deeplinks.MoodTrackerDeepLink

class MoodTrackerNavigator(
    val navigator: MoodTrackerNavigationContext
) {

    /**
     * Navigates up from the current destination on the controller's back stack.
     */
    fun goBack() {
        navigator.navControllerHolder.requestController {
            it.navigateUp()
        }
    }

    /**
     * The pop target is the onboarding fragment with inclusive set to true, so finishing
     * onboarding clears it from the stack and back does not return to it.
     */
    fun openMoodTrackerScreen() {
        navigator.navControllerHolder.requestController {
            it.navigateToDeepLink(
                toUri = navigator.stringProvider.getString(R.string.mood_tracker_feature_deeplink).toUri(),
                animation = ScreenFadeAnimation,
                popUpToId = R.id.moodTrackerOnboardingFragment,
                inclusive = true
            )
        }
    }

    fun openOnboarding() {
        navigator.navControllerHolder.requestController {
            it.navigateToDeepLink(
                toUri = navigator.stringProvider
                    .getString(R.string.mood_tracker_onboarding_deeplink).toUri(),
                animation = ScreenFadeAnimation,
                popUpToId = null,
                inclusive = false
            )
        }
    }

    /**
     * Uses plain navigate with the URI, so no fade animation and no pop-up options are applied,
     * unlike the other routes.
     */
    fun openMoodNoteDialogFragment() {
        navigator.navControllerHolder.requestController {
            it.navigate(
                navigator.stringProvider
                    .getString(R.string.mood_tracker_mood_note_deeplink).toUri()
            )
        }
    }

    fun openDebugScreen() {
        navigator.navControllerHolder.requestController {
            it.navigateToDeepLink(
                toUri = navigator.stringProvider
                    .getString(R.string.mood_tracker_debug_deeplink).toUri(),
                animation = ScreenFadeAnimation,
                popUpToId = null,
                inclusive = false
            )
        }
    }

    /**
     * The URI is built from the deep link's own url rather than from a string resource, and
     * nothing is popped from the stack.
     */
    fun handleDeepLink(deepLink: MoodTrackerDeepLink) {
        navigator.navControllerHolder.requestController {
            it.navigateToDeepLink(
                toUri = deepLink.url.toUri(),
                animation = ScreenFadeAnimation,
                popUpToId = null,
                inclusive = false
            )
        }
    }
}
