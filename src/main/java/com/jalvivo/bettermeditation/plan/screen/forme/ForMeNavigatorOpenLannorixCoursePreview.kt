/*
 * Opens a course preview through a deep-link template filled with topicName. It is the only
 * deep-link step here that uses SlideHorizontalAnimation instead of ScreenFadeAnimation.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.SlideHorizontalAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class ForMeNavigatorOpenLannorixCoursePreview(
    private val navigator: ForMeNavigator,
    private val topicName: String
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // topicName reaches fillUriTemplate unaltered, so an empty name is passed in as empty
        // text.
        controller.navigateToDeepLink(
            fillUriTemplate(
                navigator.stringProvider.getString(R.string.deep_link_lannorix_preview),
                topicName
            ),
            SlideHorizontalAnimation, null, false
        )
    }
}
