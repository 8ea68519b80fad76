package com.jalvivo.bettermeditation.plan.screen.plan

import cards.PlanItem

/**
 * Returns null for every item, so all cards share one content type.
 */
internal val PlanCardsNullContentType:
  (item: PlanItem) -> Nothing?
  get() = { null }
