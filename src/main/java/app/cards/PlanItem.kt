package app.cards

/**
 * Anything the plan screen shows as a card: an item (announcement, featured or completable) or
 * the props that one card renders.
 */
interface PlanItem
