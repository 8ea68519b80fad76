/*
 * Lays out one time-of-day section inside a ConstraintLayout. A column holds dayTimeHeader
 * followed by one PlanItemContainer per entry, and it is centred in the parent. A vertical line of
 * dots sits at the start edge and is stretched to the column's top and bottom, so its length
 * follows the number of items.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.cards.CompletableItem
import app.cards.PlanItem
import com.jalvivo.bettermeditation.plan.screen.plan.card.container.PlanItemContainer
import com.jalvivo.bettermeditation.plan.utils.compose.VerticalDots

@Composable
internal fun DayTimeLayoutContent(
  icon: Int,
  name: Int,
  content: List<@JvmSuppressWildcards CompletableItem<PlanItem>>,
) {
  ConstraintLayout {
    // items is the reference for the dots, and itemsAnchor is the reference for the column that
    // they follow.
    val (items, itemsAnchor) = createRefs()

    // The padding keeps the dots 48dp from the column's top and 40dp from its bottom. Keying
    // remember on itemsAnchor reuses one constraint object across recompositions.
    val modifierItems = Modifier
      .width(34.dp)
      .padding(top = 48.dp, bottom = 40.dp)
      .constrainAs(items, remember(itemsAnchor) { DayTimeItemsConstraints(itemsAnchor) })
    VerticalDots(modifier = modifierItems)

    val modifier = Modifier.constrainAs(itemsAnchor, DayTimeFooterConstraints)
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.spacedBy(space = 8.dp),
    ) {
      // The header is emitted before the items, so it sits above them with the same 8dp spacing.
      dayTimeHeader(icon, name)

      for (item in content) {
        PlanItemContainer(item)
      }
    }
  }
}
