/*
 * Turns each plan item into the card composable that draws it. PlanItemContainer unwraps the item
 * and picks a card size, then PlanCard chooses a card by the type of the props and by that size.
 * Featured items always get the large size. Completable items are wrapped with a completion icon
 * before their card is drawn.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card.container

import androidx.compose.runtime.Composable

import com.jalvivo.bettermeditation.plan.model.CardSize
import com.jalvivo.bettermeditation.plan.screen.plan.card.AnnouncementCard
import com.jalvivo.bettermeditation.plan.screen.plan.card.LargeCard
import com.jalvivo.bettermeditation.plan.screen.plan.card.LargeCardLoading
import com.jalvivo.bettermeditation.plan.screen.plan.card.MoodTrackerCard
import com.jalvivo.bettermeditation.plan.screen.plan.card.SmallCard
import com.jalvivo.bettermeditation.plan.screen.plan.card.SmallCardLoading
import com.jalvivo.bettermeditation.plan.screen.plan.card.SmallCardWithoutIllustration

import app.cards.AnnouncementItem
import app.cards.AnnouncementCardProps
import app.cards.CardItem
import app.cards.CardWithoutIllustrationProps
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.FeaturedItem
import app.cards.LoadingCardProps
import app.cards.PlanItem

@Composable
internal fun PlanCard(
    props: PlanItem,
    size: CardSize = CardSize.SMALL,
) {
    // The branches are checked in order, so props that match more than one type go to the first
    // match. For default and loading props, any size other than SMALL or LARGE draws nothing.
    when (props) {
        is AnnouncementCardProps -> AnnouncementCard(props)
        is CardWithoutIllustrationProps -> SmallCardWithoutIllustration(props)
        is DefaultCardProps -> when (size) {
            CardSize.SMALL -> SmallCard(props)
            CardSize.LARGE -> LargeCard(props)
            else -> {}
        }
        is LoadingCardProps -> when (size) {
            CardSize.SMALL -> SmallCardLoading(props)
            CardSize.LARGE -> LargeCardLoading(props)
            else -> {}
        }
        is CardItem -> MoodTrackerCard(props)
    }
}

@Composable
fun PlanItemContainer(item: PlanItem) {
    // Announcement items skip PlanCard and go straight to AnnouncementCard. Completable items pass
    // their own completed flag and card size, so PlanCard's SMALL default applies only when it is
    // called without a size.
    when (item) {
        is AnnouncementItem -> AnnouncementCard(item.props)
        is FeaturedItem -> PlanCard(
            props = item.props,
            size = CardSize.LARGE,
        )
        is CompletableItem<*> -> CompletableItemContainer(item.completed) {
            PlanCard(
                props = item.props,
                size = item.cardSize,
            )
        }
    }
}
