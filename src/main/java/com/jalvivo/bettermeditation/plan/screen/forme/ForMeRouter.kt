/*
 * Forwards each screen request from the ForMe area to the ForMeNavigator it is built with, and
 * keeps no state of its own. Eleven methods wrap the navigator call in a try that catches
 * IllegalArgumentException and logs it through AppLogger, so that failure never reaches the
 * caller. The other six let any navigator exception propagate. The methods do not depend on one
 * another, so they can be called in any order.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import contract.Identifiable
import logging.AppLogger

public class ForMeRouter(val navigator: ForMeNavigator) {

    /**
     * This is the catch-and-log pattern most methods below repeat. Exception types other than
     * IllegalArgumentException still propagate.
     */
    public fun navigateBack() {
        try {
            navigator.navigateBack()
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    public fun openChatLoaderScreen() {
        try {
            navigator.openChatLoaderScreen()
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    public fun openChatOnboarding() {
        try {
            navigator.openChatOnboarding()
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    /**
     * Unlike the wrapped methods, an IllegalArgumentException thrown here reaches the caller.
     */
    public fun openDeepLink(deepLink: Identifiable) {
        navigator.openDeepLink(deepLink)
    }

    public fun openHomeScreen() {
        navigator.openHomeScreen()
    }

    public fun openJourneyDetailsScreen(journeyUid: Int) {
        try {
            navigator.openJourneyDetailsScreen(journeyUid)
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    public fun openLongChatOnboarding() {
        try {
            navigator.openLongChatOnboarding()
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    /**
     * Passes the topic name through unchanged and, like openDeepLink, without the catch.
     */
    public fun openLannorixCoursePreview(topicName: String) {
        navigator.openLannorixCoursePreview(topicName)
    }

    public fun openSoundMixer() {
        try {
            navigator.openSoundMixer()
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    public fun openMomentPreview(momentUid: Int) {
        try {
            navigator.openMomentPreview(momentUid)
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    /**
     * Also forwarded without the catch.
     */
    public fun openPlaybackTimer() {
        navigator.openPlaybackTimer()
    }

    public fun openSettingsScreen() {
        try {
            navigator.openSettingsScreen()
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    public fun openSleepStory(id: Int) {
        try {
            navigator.openSleepStory(id)
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    public fun openSleeps() {
        try {
            navigator.openSleeps()
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    public fun openSpecialGiftDialog() {
        navigator.openSpecialGiftDialog()
    }

    public fun openSubscriptionScreen() {
        // The source is fixed here, so every subscription screen opened through this router is
        // tagged JOURNEYS_FOR_ME. Callers cannot pick another source.
        val subscriptionSource = SubscriptionSource.JOURNEYS_FOR_ME
        try {
            navigator.openSubscriptionScreen(subscriptionSource)
        } catch (e: IllegalArgumentException) {
            AppLogger.e(e, "Could not create new fragment instance")
        }
    }

    /**
     * Breathing
     */
    public fun openBreathingSessionScreen(uid: Int) {
        // Not wrapped in the try, so navigator failures here propagate to the caller.
        navigator.openBreathingSessionScreen(uid)
    }
}
