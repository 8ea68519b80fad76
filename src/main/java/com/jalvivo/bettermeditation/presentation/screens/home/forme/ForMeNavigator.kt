/*
 * Turns requests from the For Me home screens into navigation on a NavController obtained through
 * NavControllerHolder.requestController. Most methods pass a lambda that calls navigate with an
 * action id, a Bundle that is empty or holds one argument, and null options. navigateBack calls
 * m() instead, and openSubscriptionExpiredScreen passes a shared function object. Every method
 * except openBreathingSessionScreen catches IllegalArgumentException, which NavController.navigate
 * throws when an action cannot be resolved from the current destination. The caught exception is
 * handed to a_2.a.e with a fixed message rather than reaching the caller.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme

import android.os.Bundle
import android.os.Parcelable
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.defaultNavOptions
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import deeplink.formatDeepLink
import deeplink.navigateToDeepLink
import java.io.Serializable
import navigation.NavControllerHolder
import sm.a_2
import strings.StringFormatter

class ForMeNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: StringFormatter
) {

    fun openSettingsScreen() {
        // The catch only covers the navigation if requestController runs the lambda before it
        // returns. If the lambda runs later, the exception escapes this block.
        try {
            navControllerHolder.requestController { navigate(R.id.action_show_settings, Bundle(), null) }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openSubscriptionScreen(subscriptionSource: SubscriptionSource) {
        try {
            navControllerHolder.requestController {
                navigate(
                    R.id.action_show_subscription,
                    Bundle().apply {
                        // Stored the same way as generated navigation arguments
                        if (Parcelable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
                            putParcelable("subscriptionSource", subscriptionSource as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
                            putSerializable("subscriptionSource", subscriptionSource as Serializable)
                        }
                    },
                    null
                )
            }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openSleeps() {
        try {
            navControllerHolder.requestController { navigate(R.id.action_show_sleeps, Bundle(), null) }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openSoundMixer() {
        try {
            navControllerHolder.requestController { navigate(R.id.action_show_mixer, Bundle(), null) }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openMomentPreview(momentId: Int) {
        try {
            navControllerHolder.requestController {
                navigate(
                    R.id.action_show_moment,
                    Bundle().apply {
                        // The key must match the argument name that the destination declares. For
                        // example, momentId 12 arrives there as an Int under "momentId".
                        putInt("momentId", momentId)
                    },
                    null
                )
            }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openJourneyDetailsScreen(journeyId: Int) {
        try {
            navControllerHolder.requestController {
                navigate(
                    R.id.action_show_journey_preview,
                    Bundle().apply {
                        // As with momentId, the key must match the argument name declared by the
                        // journey preview destination.
                        putInt("journeyId", journeyId)
                    },
                    null
                )
            }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openSubscriptionExpiredScreen() {
        try {
            // The object does the same work as an inline navigate lambda with an empty Bundle, but
            // one instance is reused across calls.
            navControllerHolder.requestController(OpenSubscriptionExpiredScreen)
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openLongChatOnboarding() {
        try {
            navControllerHolder.requestController { navigate(R.id.action_chat_long_onb, Bundle(), null) }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun navigateBack() {
        try {
            navControllerHolder.requestController {
                m()
            }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }
    fun openChatOnboarding() {
        try {
            navControllerHolder.requestController { navigate(R.id.action_chat_onb, Bundle(), null) }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    fun openChatLoaderScreen() {
        try {
            navControllerHolder.requestController { navigate(R.id.action_chat_loader, Bundle(), null) }
        } catch (e: IllegalArgumentException) {
            a_2.a.e(e, "Could not create new fragment instance")
        }
    }

    /**
     * Builds a deep link instead of using an action, and passes defaultNavOptions where the other
     * methods pass null. For sessionId 7, formatDeepLink gets the deep_link_breath_practice
     * string, "7" and the text of BreathSource.HOME. There is no try/catch here, so any exception
     * from navigateToDeepLink reaches the caller.
     */
    fun openBreathingSessionScreen(sessionId: Int) {
        navControllerHolder.requestController {
            navigateToDeepLink(
                formatDeepLink(
                    stringProvider.getString(R.string.deep_link_breath_practice),
                    sessionId.toString(),
                    BreathSource.HOME.toString()
                ),
                defaultNavOptions
            )
        }
    }
}
