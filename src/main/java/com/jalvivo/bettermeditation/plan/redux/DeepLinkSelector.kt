/*
 * Unwraps a HandleDeepLink action to the DeepLink it carries, so the effect chain can then filter
 * by link type.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.DeepLinkAction
import contract.DeepLink
import kotlin.jvm.functions.Function1

class DeepLinkSelector: Function1<DeepLinkAction.HandleDeepLink, DeepLink> {

    override fun invoke(p1: DeepLinkAction.HandleDeepLink): DeepLink {
        return p1.deepLink
    }

}
