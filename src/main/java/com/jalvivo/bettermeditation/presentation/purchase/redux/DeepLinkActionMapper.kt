/*
 * Unwraps a HandleDeepLink action into the DeepLink it carries, so it can be passed to Rx map.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import contract.DeepLink
import app.redux.action.DeepLinkAction

internal object DeepLinkActionMapper : (DeepLinkAction.HandleDeepLink) -> DeepLink {

    override fun invoke(it: DeepLinkAction.HandleDeepLink) = it.deepLink

}
