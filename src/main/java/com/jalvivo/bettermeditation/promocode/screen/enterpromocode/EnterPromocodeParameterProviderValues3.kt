/*
 * Converts a code string into a ValidatePromocode event, reduced by PromocodeReducer to
 * Failure.Empty.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import app.redux.action.Action
import app.redux.action.PromocodeEvent

internal object EnterPromocodeParameterProviderValues3 : (String) -> Action {
  override fun invoke(code: String): Action = PromocodeEvent.ValidatePromocode(code = code)
}
