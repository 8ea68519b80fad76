/*
 * Checks that OnSkipClickedFlow narrows an action flow to skip clicks alone, passing the same
 * instance on and dropping every other action.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MoodActionFlowsTest {

    @Test
    fun skipFlowPassesOnlySkipClicks() = runBlocking {
        val skip = MoodActions.OnSkipClicked(PlanTime.EVENING)
        val actions = flowOf<Any>(MoodActions.LoadMoods, skip, MoodActions.OnMoodBoxClicked(3))

        // toList collects the finite flowOf to completion, and the comparison uses equality.
        assertEquals(listOf<Any>(skip), OnSkipClickedFlow(actions).toList())
    }
}
