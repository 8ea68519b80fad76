/*
 * Unwraps a HandleDeepLink action into its DeepLink, so later operators can filter on the link's
 * concrete type.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.DeepLinkAction
import contract.DeepLink

internal object JourneyDeepLinkMapper : (DeepLinkAction.HandleDeepLink) -> DeepLink {

    override fun invoke(
        action: DeepLinkAction.HandleDeepLink
    ) = action.deepLink
}
