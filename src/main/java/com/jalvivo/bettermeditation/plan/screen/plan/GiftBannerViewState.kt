/*
 * Gift banner visibility and click action, hidden with a no-op by default.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import app.props.PropsAction

data class GiftBannerViewState(
    val isVisible: Boolean = false,
    val onClick: PropsAction<() -> Unit> = PropsAction { }
)
