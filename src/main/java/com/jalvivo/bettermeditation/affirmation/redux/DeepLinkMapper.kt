/*
 * Extracts the deep link carried by a HandleDeepLink action, with no checks or transformation.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.DeepLinkAction
import contract.DeepLink

internal object DeepLinkMapper : (DeepLinkAction.HandleDeepLink) -> DeepLink {
    override fun invoke(it: DeepLinkAction.HandleDeepLink): DeepLink {
        return it.deepLink
    }
}
