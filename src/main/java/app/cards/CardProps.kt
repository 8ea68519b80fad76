package app.cards

/**
 * The props of one plan card.
 */
interface CardProps : PlanItem
