/*
 * Opens the sound mixer by parsing the mixer deep-link resource into a Uri on each run. It uses
 * the fade animation with null and false, like the other fixed links.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class ForMeNavigatorOpenSoundMixer(
    private val navigator: ForMeNavigator
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        controller.navigateToDeepLink(
            Uri.parse(navigator.stringProvider.getString(R.string.deep_link_mixer)),
            ScreenFadeAnimation, null, false
        )
    }
}
