package com.jalvivo.bettermeditation.cache.navigation

import androidx.datastore.preferences.protobuf.f_2
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import javax.inject.Inject

class CacheRouter @Inject constructor(
    val cacheNavigator: CacheNavigator,
) {

    fun openDebugScreen(): Unit = with(cacheNavigator) {
        // Navigation runs inside the requestController callback, on whatever controller the holder
        // provides, not on one held by this router.
        navControllerHolder.requestController {
            // The debug deep link comes from a string resource, so its route is set there.
            navigateToDeepLink(
                f_2.c(stringProvider, R.string.cache_debug_deeplink, "parse(this)"),
                ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    fun goBack(): Unit = cacheNavigator.navControllerHolder.requestController {
        u()
    }
}
