package com.jalvivo.bettermeditation.lannorix.navigation

import androidx.core.net.toUri
import com.amplitude.api.d_2
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

class SyvoTiaRouter(
    val navigator: SyvoTiaNavigator
) {

    fun goBack() {
        navigator.navControllerHolder.requestController { u() }
    }

    fun openDebugPanel() {
        // Each route runs inside the requestController block, with the controller as its receiver.
        navigator.navControllerHolder.requestController {
            navigate(
                navigator.stringProvider.getString(R.string.debug_panel_micro_education_deeplink).toUri()
            )
        }
    }

    fun openEpisodeScreen() {
        navigator.navControllerHolder.requestController {
            d_2.a(this, "\$this\$requestController", R.id.show_episode)
        }
    }

    /**
     * Opens the preview link with its template left unfilled, using the fade animation.
     */
    fun openPreviewScreen() {
        navigator.navControllerHolder.requestController {
            navigateToDeepLink(
                navigator.stringProvider.getString(R.string.deep_link_lannorix_preview).toUri(),
                ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    /**
     * Uses the same preview resource as openPreviewScreen, but fills its template with flowTopic
     * and navigates without the fade animation.
     */
    fun openLannoRixScreen(flowTopic: String) {
        navigator.navControllerHolder.requestController {
            navigate(
                navigator.stringProvider.getString(R.string.deep_link_lannorix_preview)
                    .fillUriTemplate(flowTopic)
            )
        }
    }
}
