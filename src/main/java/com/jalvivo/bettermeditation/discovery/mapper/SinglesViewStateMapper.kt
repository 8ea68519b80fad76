/*
 * Builds the singles screen's view state from discovery and purchase state. mapToViewState turns
 * each loaded moment into a SingleProps card whose uppercased duration label and lock depend on
 * whether the item is locked and the user is unsubscribed. It then sorts the cards with
 * CourseSorter by the given SortType and wires callbacks that dispatch CourseAction events.
 * Nothing is cached; each call rebuilds the list from its arguments.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.props.PropsAction
import app.redux.action.CourseAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.discovery.screen.singles.SinglesViewState
import com.jalvivo.bettermeditation.discovery.screen.singles.SingleProps
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import graphics.color.parseColor

internal class SinglesViewStateMapper(
    private val actionDispatcher: ActionDispatcher,
    private val stringProvider: ResourceStrings,
    private val sortingMapper: CourseSorter
) {

    fun mapToViewState(meditationState: DiscoveryState, purchaseState: PurchaseState, sortType: SortType): SinglesViewState {
        // Moments state other than Content gives an empty list, so the screen shows no cards.
        val singles = (meditationState.momentsContent as? PagesState.Content)?.data ?: emptyList()
        // Only a Subscribed status counts; any other purchase status leaves locked items locked.
        val isSubscribed = purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed

        // A locked, unsubscribed item uses the locked duration format and any other item uses the
        // plain one. Both are filled with durationMinutes, such as 10, and the result is
        // uppercased. The lock flag follows the same condition, so label and lock always agree.
        val items = singles.map { item ->
            SingleProps(
                id = item.id,
                position = item.position,
                title = item.title,
                status = if (item.locked && !isSubscribed) {
                    stringProvider.getFormattedString(
                        R.string.moments_locked_item_duration_min,
                        item.durationMinutes
                    )
                } else {
                    stringProvider.getFormattedString(
                        R.string.moments_item_duration_min,
                        item.durationMinutes
                    )
                }.uppercase(),
                description = item.description,
                illustration = item.imageUrl,
                color = Color(item.color.parseColor()).copy(alpha = 1f),
                locked = item.locked && !isSubscribed,
                onClick = PropsAction { actionDispatcher.dispatch(CourseAction.SingleCardClick(item.id, InteractionSource.SINGLES)) }
            )
        }

        // Sorting runs on the finished props, so the order uses the same values the cards show.
        val sortedSingles = sortingMapper.sortCourses(items, sortType)

        val onBackAction = PropsAction { actionDispatcher.dispatch(CourseAction.MomentsLoadMore) }
        val onSortingAction = PropsAction { actionDispatcher.dispatch(CourseAction.SinglesLoadMore) }
        // The selector callback forwards the chosen SortType inside SinglesFilterSelectTap.
        val onSortingSelectAction =
            PropsAction<(SortType) -> Unit> { actionDispatcher.dispatch(CourseAction.SinglesFilterSelectTap(it)) }

        return SinglesViewState(
            singles = sortedSingles,
            sortType = sortType,
            onFilterTap = onSortingAction,
            onFilterSelectTap = onSortingSelectAction,
            onBackClick = onBackAction,
        )
    }
}
