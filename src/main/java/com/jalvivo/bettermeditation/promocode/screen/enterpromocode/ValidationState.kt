/*
 * Outcome of checking a promocode: an Error wrapping a PromocodeError2, Valid, or Pending.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

internal sealed interface ValidationState {

    data class Error(val error: PromocodeError2) : ValidationState

    object Valid : ValidationState
    object Pending : ValidationState
}
