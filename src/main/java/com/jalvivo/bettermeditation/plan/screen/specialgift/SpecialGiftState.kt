/*
 * Describes the special gift screen as a sealed choice between an empty state and a content state,
 * so a when over it can be exhaustive.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift

import app.props.PropsAction
import com.jalvivo.bettermeditation.billing.model.SkuItem.LocalizedSkuItem

sealed class SpecialGiftState {

    object Empty : SpecialGiftState()

    /**
     * Content pairs its display values with four wrapped no-argument click callbacks.
     */
    data class Content(
        val skuItem: LocalizedSkuItem,
        val countdownTime: String,
        val showLoader: Boolean,
        val backClicked: PropsAction<() -> Unit>,
        val privacyClicked: PropsAction<() -> Unit>,
        val serviceClicked: PropsAction<() -> Unit>,
        val billingClicked: PropsAction<() -> Unit>
    ) : SpecialGiftState()
}
