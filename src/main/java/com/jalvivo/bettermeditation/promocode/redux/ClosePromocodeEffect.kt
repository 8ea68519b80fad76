package com.jalvivo.bettermeditation.promocode.redux

import app.analytics.onboarding.SaleScreenCloseTapEvent
import app.redux.action.Action
import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal class ClosePromocodeEffect(private val middleware: PromocodeMiddleware) {

    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: PromocodeEvent.ClosePromocodeClicked
    ) {
        // The coordinator is notified before analytics, so if goToPurchaseScreen throws, no
        // close-tap event is logged.
        middleware.coordinator.goToPurchaseScreen()
        // The action's promocode is logged under a fixed screen name.
        middleware.analytics.onEvent(
            event = SaleScreenCloseTapEvent(
                saleType = "onboarding_promocode",
                promocode = action.promocode
            )
        )
        // The effect emits no further actions.
        collector.emitAll(emptyFlow())
    }
}
