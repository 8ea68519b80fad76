package app.cards

import com.jalvivo.bettermeditation.plan.model.CardSize

/**
 * Accepts any CardProps type and defaults to a small, uncompleted card.
 */
data class CompletableItem<P : CardProps>(
    val props: P,
    val cardSize: CardSize = CardSize.SMALL,
    val completed: Boolean = false,
) : CardItem
