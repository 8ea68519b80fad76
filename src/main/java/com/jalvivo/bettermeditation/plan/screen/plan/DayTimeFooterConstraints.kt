/*
 * Gives an element constraints that pin it to all four edges of its parent, which centres it when
 * it is smaller.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.constraintlayout.compose.ConstrainScope

internal val DayTimeFooterConstraints: ConstrainScope.() -> Unit
  get() = {
    this.top.linkTo(parent.top)
    this.bottom.linkTo(parent.bottom)
    this.start.linkTo(parent.start)
    this.end.linkTo(parent.end)
  }
