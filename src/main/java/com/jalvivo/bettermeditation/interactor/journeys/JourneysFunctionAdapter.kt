/*
 * Wraps an untyped function as an RxJava Function and casts its result by kind: 0 expects a
 * JourneyWithMeditation, and any other value expects a DataContainer.
 */
package com.jalvivo.bettermeditation.interactor.journeys

import identity.DataContainer
import io.reactivex.functions.Function
import app.journey.model2.JourneyWithMeditation

class JourneysFunctionAdapter(
  private val function: (Any) -> Any,
  private val kind: Int // selects the expected result type of the function
) : Function<Any, Any> {
  /**
   * A result of the wrong type makes apply throw ClassCastException.
   */
  override fun apply(t: Any): Any = when (kind) {
    0 -> function(t) as JourneyWithMeditation
    else -> function(t) as DataContainer<*>
  }
}
