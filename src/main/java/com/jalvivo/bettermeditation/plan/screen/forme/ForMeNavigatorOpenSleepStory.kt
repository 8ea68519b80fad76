/*
 * Opens a sleep story by its id through a template from a string resource. It calls
 * controller.navigate directly rather than navigateToDeepLink, so no animation or extra arguments
 * are given.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate

internal class ForMeNavigatorOpenSleepStory(
    private val navigator: ForMeNavigator,
    private val storyId: Int
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) =
        controller.navigate(fillUriTemplate(
            navigator.stringProvider.getString(R.string.deep_link_sleep_story),
            storyId.toString()
        ))
}
