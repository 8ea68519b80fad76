package com.jalvivo.bettermeditation.discovery.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.discovery.screen.discovery.ShowCoursesAction
import com.jalvivo.bettermeditation.discovery.screen.discovery.ShowSinglesAction
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import contract.DeepLink

/**
 * Every method runs its navigation inside requestController, so each step uses the controller the
 * holder supplies.
 */
class DiscoveryNavigator(
    val navigator: DiscoveryNavigatorDependencies,
) {
    fun goBack() {
        navigator.navControllerHolder.requestController {
            t()
        }
    }

    /**
     * The source's toString() value is put into the subscription deep link template.
     */
    fun navigateToSubscription(source: SubscriptionSource) {
        navigator.navControllerHolder.requestController {
            navigateToDeepLink(
                deepLink = navigator.stringProvider.getString(R.string.deep_link_subscription).fillUriTemplate(
                    source.toString(),
                ),
                animation = ScreenFadeAnimation,
                graphId = null,
                needSearchInChildDestination = false
            )
        }
    }

    /**
     * The course id is turned into a string and put into the template. Singles do the same with
     * their own template.
     */
    fun openCoursePreview(courseId: Int) {
        navigator.navControllerHolder.requestController {
            navigateToDeepLink(
                deepLink = navigator.stringProvider.getString(R.string.deep_link_journey_id_test)
                    .fillUriTemplate(courseId.toString()),
                animation = ScreenFadeAnimation,
                graphId = null,
                needSearchInChildDestination = false
            )
        }
    }

    fun openCoursesScreen() {
        navigator.navControllerHolder.requestController {
            r(ShowCoursesAction(-1))
        }
    }

    /**
     * Only this method passes a graph id and searches child destinations. Every other deep link
     * here passes null and false.
     */
    fun openDeepLink(deepLink: DeepLink) {
        navigator.navControllerHolder.requestController {
            navigateToDeepLink(
                deepLink = Uri.parse(deepLink.clear()),
                animation = ScreenFadeAnimation,
                graphId = j()
                    .w,
                needSearchInChildDestination = true
            )
        }
    }

    fun openSinglePreview(singleId: Int) {
        navigator.navControllerHolder.requestController {
            navigateToDeepLink(
                deepLink = navigator.stringProvider.getString(R.string.deep_link_moment_id_test)
                    .fillUriTemplate(singleId.toString()),
                animation = ScreenFadeAnimation,
                graphId = null,
                needSearchInChildDestination = false
            )
        }
    }

    fun openSinglesScreen() {
        navigator.navControllerHolder.requestController {
            r(ShowSinglesAction(-1))
        }
    }
}
