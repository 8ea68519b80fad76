package app.cards

import com.jalvivo.bettermeditation.plan.model.CardSize

/**
 * Accepts any plan item props and defaults to a small, uncompleted card.
 */
data class CompletableItem<P : PlanItem>(
    val props: P,
    val cardSize: CardSize = CardSize.SMALL,
    val completed: Boolean = false,
) : PlanItem
