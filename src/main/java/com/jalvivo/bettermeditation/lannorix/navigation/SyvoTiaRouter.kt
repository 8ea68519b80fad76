/*
 * Turns screen requests into navigation calls. Each method reaches the controller through the
 * navigator's holder. Deep-link routes first read a URI string from resources, while other routes
 * navigate by destination id or up the back stack.
 */
package com.jalvivo.bettermeditation.lannorix.navigation

import androidx.core.net.toUri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

class SyvoTiaRouter(
    val navigator: SyvoTiaNavigator
) {

    fun goBack() {
        navigator.navControllerHolder.requestController { it.navigateUp() }
    }

    fun openDebugPanel() {
        // Each route runs inside the requestController block, which is handed the controller.
        navigator.navControllerHolder.requestController {
            it.navigate(
                navigator.stringProvider.getString(R.string.debug_panel_micro_education_deeplink).toUri()
            )
        }
    }

    fun openEpisodeScreen() {
        navigator.navControllerHolder.requestController {
            // Navigates by destination id, so no string resource is read.
            it.navigate(R.id.show_episode)
        }
    }

    fun openPreviewScreen() {
        navigator.navControllerHolder.requestController {
            // Opens the preview link as written, with the fade animation, and fills no topic into
            // it.
            it.navigateToDeepLink(
                navigator.stringProvider.getString(R.string.deep_link_lannorix_preview).toUri(),
                ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    fun openLannoRixScreen(flowTopic: String) {
        navigator.navControllerHolder.requestController {
            // Reuses the preview deep-link template with the flow topic filled in, and navigates
            // without the fade animation used by openPreviewScreen.
            it.navigate(
                fillUriTemplate(navigator.stringProvider.getString(R.string.deep_link_lannorix_preview), flowTopic)
            )
        }
    }
}
