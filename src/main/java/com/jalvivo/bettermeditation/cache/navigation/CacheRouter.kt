/*
 * Turns cache-feature navigation requests into calls on the controller that CacheNavigator's
 * holder hands out.
 */
package com.jalvivo.bettermeditation.cache.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import javax.inject.Inject

class CacheRouter @Inject constructor(
    val cacheNavigator: CacheNavigator,
) {

    /**
     * Builds the target URI from the cache_debug_deeplink string resource and navigates to it with
     * ScreenFadeAnimation.
     */
    fun openDebugScreen(): Unit = with(cacheNavigator) {
        navControllerHolder.requestController {
            it.navigateToDeepLink(
                Uri.parse(stringProvider.getString(R.string.cache_debug_deeplink)),
                ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    /**
     * Pops the top destination off the controller's back stack.
     */
    fun goBack(): Unit = cacheNavigator.navControllerHolder.requestController {
        it.popBackStack()
    }
}
