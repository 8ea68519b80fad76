/*
 * Adapts a per-item content-type function to an index lookup over items. An index out of range
 * throws.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import app.cards.PlanItem

internal class PlanCardContentType(
  private val contentType: (item: PlanItem) -> Any?, private val items: List<@JvmSuppressWildcards PlanItem>
) :
  (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])

}
