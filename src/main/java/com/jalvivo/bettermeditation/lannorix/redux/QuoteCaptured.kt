/*
 * Shares the captured quote's URL through the share controller, then emits a Complete effect.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction
import effect.SyvoTiaEffect

internal fun quoteCaptured(
    middleware: SyvoTiaMiddleware,
    action: HomeAction.QuoteCaptured
) {
    middleware.shareController.share(action.url)
    middleware.eventDispatcher.emit(SyvoTiaEffect.Complete)
}
