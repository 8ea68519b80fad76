/*
 * Gives every plan item a null content type, so all share one.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import app.cards.PlanItem

internal val PlanCardsNullContentType:
  (item: PlanItem) -> Nothing?
  get() = { null }
