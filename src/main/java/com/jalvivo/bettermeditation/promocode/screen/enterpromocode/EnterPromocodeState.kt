/*
 * Models the enter-promocode screen as Idle or Loaded; Loaded adds a ValidationState, a back event
 * value and a continue action that takes a String.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import app.redux.action.PromocodeEvent
import app.props.PropsActionFunction

internal sealed interface EnterPromocodeState {

    /**
     * Both implementations fix this to PromocodeDismissed.
     */
    val state: PromocodeEvent.PromocodeDismissed

    object Idle : EnterPromocodeState {
        override val state = PromocodeEvent.PromocodeDismissed
    }

    data class Loaded(
        val validationState: ValidationState,
        val backClicked: PromocodeEvent.PromocodeScreenOpened,

        val continueClicked: PropsActionFunction<String>,
    ) : EnterPromocodeState {
        override val state = PromocodeEvent.PromocodeDismissed
    }
}
