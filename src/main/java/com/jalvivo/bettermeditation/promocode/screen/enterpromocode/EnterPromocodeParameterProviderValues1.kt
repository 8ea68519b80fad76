/*
 * Maps an entered code string to a ValidatePromocode event, which the reducer turns into
 * Failure.Empty.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import app.redux.action.Action
import app.redux.action.PromocodeEvent

internal object EnterPromocodeParameterProviderValues1 : (String) -> Action {
  override fun invoke(code: String): Action = PromocodeEvent.ValidatePromocode(code = code)
}
