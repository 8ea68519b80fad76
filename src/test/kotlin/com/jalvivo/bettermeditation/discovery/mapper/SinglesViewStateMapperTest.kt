/*
 * Maps two moments through SinglesViewStateMapper and checks titles, status labels and lock flags
 * before and after a subscription. It also checks that tapping a card sends
 * CourseAction.SingleCardClick through the dispatcher that the mapper was given.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import action.ActionDispatcher
import app.model2.Moment
import app.redux.action.CourseAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.action.InteractionSource
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screen.state.ScreenState

@RunWith(RobolectricTestRunner::class)
class SinglesViewStateMapperTest {

    private val dispatcher = ActionDispatcher()
    private val mapper = SinglesViewStateMapper(dispatcher, ResourceStrings(RuntimeEnvironment.getApplication()), CourseSorter)

    /**
     * Both moments get the same numbers, so their status labels differ only by the premium prefix.
     */
    private fun moment(id: Int, title: String, locked: Boolean) =
        Moment(id, locked, "", "", title, "", 300_000, 5, id, "#112233")

    private val discovery = DiscoveryState(momentsContent = PagesState.Content(listOf(moment(1, "Rain", true), moment(2, "Breath", false))))

    @Test
    fun lockedMomentsShowAsPremiumUntilSubscribedAndTapsOpenThem() {
        val free = mapper.mapToViewState(discovery, PurchaseState(), SortType.ALPHABET)
        assertEquals(listOf("Breath", "Rain"), free.singles.map { it.title })
        // The locked Rain moment gets "PREMIUM · " before the same "5 MIN" that Breath shows.
        assertEquals(listOf("5 MIN", "PREMIUM · 5 MIN"), free.singles.map { it.status })
        assertEquals(listOf(false, true), free.singles.map { it.locked })

        // The test subscribes before the tap so the dispatched action is recorded.
        val taps = dispatcher.actions.test()
        // After ALPHABET sorting the last card is Rain, so the click carries Rain's id 1.
        free.singles.last().onClick.action()
        taps.assertValue(CourseAction.SingleCardClick(1, InteractionSource.SINGLES))

        val subscribed = PurchaseState(subscriptionStatus = ScreenState.Loaded(SubscriptionState.Subscribed()))
        // A loaded Subscribed status unlocks every moment, including Rain, which is locked in the
        // model.
        assertEquals(listOf(false, false), mapper.mapToViewState(discovery, subscribed, SortType.ALPHABET).singles.map { it.locked })
    }
}
