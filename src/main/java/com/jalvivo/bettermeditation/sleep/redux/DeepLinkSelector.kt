/*
 * Pulls the DeepLink out of a HandleDeepLink action, the type DeepLinkHandler accepts.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.DeepLinkAction
import contract.DeepLink

internal object DeepLinkSelector : (DeepLinkAction.HandleDeepLink) -> DeepLink {
    override fun invoke(action: DeepLinkAction.HandleDeepLink): DeepLink =
        action.deepLink
}
