/*
 * Wraps a code string in a ValidatePromocode event, which the reducer reduces to Failure.Empty.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import app.redux.action.Action
import app.redux.action.PromocodeEvent

internal object EnterPromocodeParameterProviderValues2 : (String) -> Action {
  override fun invoke(code: String): Action = PromocodeEvent.ValidatePromocode(code = code)
}
