/*
 * Maps three fixed journeys through CoursesViewStateMapper and checks which courses are shown,
 * their order and their lock flags. burnoutGoals is a fixed UserGoals with id 1 and goals [3]. The
 * fourth argument of mapToViewState decides whether the Burnout course is shown. CourseSorter is
 * both passed to the mapper and called directly to check another sort order.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import action.ActionDispatcher
import app.goal.UserGoals
import app.journey.model2.Journey
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicState
import com.jalvivo.bettermeditation.redux.core.state.JourneysContent
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoursesViewStateMapperTest {

    /**
     * The position argument is separate from the id, so sort order by position can differ from
     * order by id.
     */
    private fun journey(id: Int, title: String, position: Int, locked: Boolean) =
        Journey(id, title, "", "", "", locked, position, 10, emptyList(), 0, "#112233")

    private val burnoutGoals = object : UserGoals {
        override val id = 1
        override val goals = listOf(3)
    }

    private val mapper = CoursesViewStateMapper(
        ActionDispatcher(), ResourceStrings(RuntimeEnvironment.getApplication()), CourseSorter, burnoutGoals
    )

    private val discovery = DiscoveryState(
        journeysContent = JourneysContent.Content(
            listOf(journey(1, "Sleep", 2, locked = true), journey(2, "Anxiety", 1, locked = false), journey(3, "Burnout", 5, false))
        )
    )

    @Test
    fun burnoutCoursesAreHiddenFromOtherUsersAndTheRestSorted() {
        // With false as the fourth argument, Burnout (id 3) is left out, and ALPHABET puts Anxiety
        // before Sleep.
        val state = mapper.mapToViewState(discovery, PurchaseState(), SortType.ALPHABET, false, FlowTopicState())
        assertEquals(listOf("Anxiety", "Sleep"), state.courses.map { it.title })
        // An unsubscribed user sees the locked course as locked.
        assertEquals(listOf(false, true), state.courses.map { it.locked })
        assertEquals(SortType.ALPHABET, state.sortType)

        // With true, Burnout appears, and DEFAULT orders by position: Anxiety 1, Sleep 2, Burnout
        // 5.
        val tester = mapper.mapToViewState(discovery, PurchaseState(), SortType.DEFAULT, true, FlowTopicState())
        assertEquals(listOf("Anxiety", "Sleep", "Burnout"), tester.courses.map { it.title })
        // NEWEST gives Burnout, Anxiety, Sleep. That matches descending id (3, 2, 1), not
        // descending position (5, 2, 1 would put Sleep second).
        assertEquals(listOf("Burnout", "Anxiety", "Sleep"),
            CourseSorter.sortCourses(tester.courses, SortType.NEWEST).map { it.title })
    }
}
