/*
 * Navigates to deep links with a chosen transition and fills URI placeholders.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.NavController

fun NavController.navigateToDeepLink(
    toUri: Uri,
    animation: NavAnimation,
    popUpToId: Int?,
    inclusive: Boolean
) {
    val options = animation.buildAnimationOptions()
    if (popUpToId != null) {
        options.setPopUpTo(popUpToId, inclusive, false)
    }
    navigate(toUri, options.build())
}

fun fillUriTemplate(uriTemplate: String, vararg fillIns: String): Uri {
    return fillIns.fold(uriTemplate) { acc, next ->
        acc.replaceFirst(acc.substring(acc.indexOf("{"), acc.indexOf("}") + 1), next)
    }.toUri()
}
