/*
 * Maps discovery screen intents to navigation. Each method hands a lambda to
 * navControllerHolder.requestController and acts on the controller that lambda receives. Preview
 * and subscription routes fill a string-resource URI template with one value and navigate with a
 * fade, passing no pop-up target. The list screens use typed destinations. An arbitrary deep link
 * instead passes the current graph's id as the pop-up target with inclusive set.
 */
package com.jalvivo.bettermeditation.discovery.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.discovery.screen.discovery.ShowCourses
import com.jalvivo.bettermeditation.discovery.screen.discovery.ShowSingles
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import contract.Identifiable

class DiscoveryNavigator(
    val navigator: DiscoveryNavigatorDependencies,
) {
    fun goBack() {
        navigator.navControllerHolder.requestController {
            it.navigateUp()
        }
    }

    fun navigateToSubscription(source: SubscriptionSource) {
        navigator.navControllerHolder.requestController {
            // The template is filled with source.toString(), so the URI depends on how
            // SubscriptionSource renders as text.
            it.navigateToDeepLink(
                toUri = fillUriTemplate(navigator.stringProvider.getString(R.string.deep_link_subscription), source.toString(),
                ),
                animation = ScreenFadeAnimation,
                popUpToId = null,
                inclusive = false
            )
        }
    }

    fun openCoursePreview(courseId: Int) {
        navigator.navControllerHolder.requestController {
            // The course id is converted to text to fill the journey template; openSinglePreview
            // below does the same with the moment template.
            it.navigateToDeepLink(
                toUri = fillUriTemplate(navigator.stringProvider.getString(R.string.deep_link_journey_id_test), courseId.toString()),
                animation = ScreenFadeAnimation,
                popUpToId = null,
                inclusive = false
            )
        }
    }

    fun openCoursesScreen() {
        navigator.navControllerHolder.requestController {
            // ShowCourses and ShowSingles are both created with -1 as their argument.
            it.navigate(ShowCourses(-1))
        }
    }

    fun openDeepLink(deepLink: Identifiable) {
        navigator.navControllerHolder.requestController {
            // Unlike the other deep links, this URI comes from deepLink.clear() rather than a
            // resource template, and the graph id with inclusive true is the pop-up target.
            it.navigateToDeepLink(
                toUri = Uri.parse(deepLink.clear()),
                animation = ScreenFadeAnimation,
                popUpToId = it.graph.id,
                inclusive = true
            )
        }
    }

    fun openSinglePreview(singleId: Int) {
        navigator.navControllerHolder.requestController {
            it.navigateToDeepLink(
                toUri = fillUriTemplate(navigator.stringProvider.getString(R.string.deep_link_moment_id_test), singleId.toString()),
                animation = ScreenFadeAnimation,
                popUpToId = null,
                inclusive = false
            )
        }
    }

    fun openSinglesScreen() {
        navigator.navControllerHolder.requestController {
            it.navigate(ShowSingles(-1))
        }
    }
}
