/*
 * Turns a per-item key function into the index-based key lookup that lazy lists expect.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import app.cards.PlanItem

internal class PlanCardKey(
  private val key: (item: PlanItem) -> Any, private val items: List<@JvmSuppressWildcards PlanItem>
) :
  (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])

}
