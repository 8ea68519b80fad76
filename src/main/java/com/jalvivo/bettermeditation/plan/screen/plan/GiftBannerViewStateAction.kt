/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

internal object GiftBannerViewStateAction : Function0<Unit> {
    override fun invoke() {
        return
    }

}
