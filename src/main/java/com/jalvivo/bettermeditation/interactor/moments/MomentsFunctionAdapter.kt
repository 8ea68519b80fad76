package com.jalvivo.bettermeditation.interactor.moments

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class MomentsFunctionAdapter(
  private val function: (Any) -> Any,
  private val kind: Int // selects the expected result type of the function
) : Function<Any, Any> {
  override fun apply(t: Any): Any = when (kind) {
    // Kind 0 expects a SingleSource and any other kind a List; any other result throws
    // ClassCastException.
    0 -> function(t) as SingleSource<*>
    else -> function(t) as List<*>
  }
}
