/*
 * Builds the per-index item lambda for a lazy list: each index draws the matching plan item in a
 * Box padded by paddingValues. The list's item count must come from this same items list, or
 * items[index] throws.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.PlanItem
import com.jalvivo.bettermeditation.plan.screen.plan.card.container.PlanItemContainer

internal fun PlanCardItemContent(
  items: List<@JvmSuppressWildcards PlanItem>,
  paddingValues: PaddingValues,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
  val item = items[index]
  val modifier = Modifier.padding(paddingValues = paddingValues)
  Box(modifier = modifier) {
    PlanItemContainer(item)
  }
}
