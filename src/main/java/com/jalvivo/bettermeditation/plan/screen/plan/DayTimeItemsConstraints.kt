/*
 * Constrains the dots to the parent's start edge, vertically between the top and bottom of another
 * referenced element.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Stretches the dots over the full height of the referenced column.
internal class DayTimeItemsConstraints(private val items: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      start.linkTo(anchor = parent.start)
      this.top.linkTo(items.top)
      bottom.linkTo(items.bottom)
      // Without fillToConstraints the height would wrap its content, and the dots would only be
      // centred between the two links.
      height = Dimension.fillToConstraints
    }
  }
}
