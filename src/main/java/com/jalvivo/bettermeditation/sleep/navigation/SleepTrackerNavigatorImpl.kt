/*
 * Routes sleep tracker navigation through deep links. Each method resolves a link from a string
 * resource and may append a parameter. It then passes the navigation to the controller holder as a
 * lambda, using the shared navOptions.
 */
package com.jalvivo.bettermeditation.sleep.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.navOptions
import com.jalvivo.bettermeditation.redux.core.action.InfoDestination
import extensions.deepLinkWithParam
import extensions.navigateDeepLink
import extensions.navigateDeepLinkWithPopUp
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import app.strings.ResourceStrings as StringFormatter

class SleepTrackerNavigatorImpl(
    private val navControllerHolder: NavControllerHolder,
    private val stringProvider: StringFormatter
) : SleepTrackerNavigator {

    /**
     * Pops only the top entry of the controller's back stack.
     */
    override fun goBack() {
        navControllerHolder.requestController { it.popBackStack() }
    }

    /**
     * hideSkip is passed as its "true" or "false" text in the mood deep link parameter.
     */
    override fun openMoodScreen(hideSkip: Boolean) {
        navControllerHolder.requestController {
            it.navigateDeepLink(
                uri = deepLinkWithParam(
                    base = stringProvider.getString(R.string.deep_link_sleep_tracker_mood),
                    params = hideSkip.toString()
                ),
                navOptions = navOptions
            )
        }
    }

    override fun openSleepTrackerScreen() {
        navControllerHolder.requestController {
            // Unlike the other routes, this one also names the sleep graph as an inclusive pop-up
            // target, so the pop-up includes the sleep graph itself.
            it.navigateDeepLinkWithPopUp(
                deepLink = Uri.parse(stringProvider.getString(R.string.deep_link_sleep_tracker_main)),
                navOptions = navOptions,
                routeId = R.id.graph_sleep,
                routeIdInclusive = true
            )
        }
    }

    override fun openEnableSleepTrackerDialog() {
        navControllerHolder.requestController {
            it.navigateDeepLink(
                uri = Uri.parse(stringProvider.getString(R.string.deep_link_tracker_enable)),
                navOptions = navOptions
            )
        }
    }

    override fun openSleepTrackerWhatsNewDialog() {
        navControllerHolder.requestController {
            it.navigateDeepLink(
                uri = Uri.parse(stringProvider.getString(R.string.deep_link_tracker_whats_new)),
                navOptions = navOptions
            )
        }
    }

    /**
     * The destination is sent in its toString() form, so the info screen must read that same text.
     */
    override fun openInfoScreen(destination: InfoDestination) {
        navControllerHolder.requestController {
            it.navigateDeepLink(
                uri = deepLinkWithParam(
                    base = stringProvider.getString(R.string.deep_link_sleep_tracker_info),
                    params = destination.toString()
                ),
                navOptions = navOptions
            )
        }
    }
}
