/*
 * Function object that, when invoked, dispatches a request to open the mood tracker screen with
 * PlanTime.NONE.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime

class MoodTrackerFeaturedItemAction(
    private val mapper: MoodTrackerItemMapper
) : () -> Unit {
    override fun invoke() {
        mapper.actionDispatcher.dispatch(MoodActions.OpenMoodTrackerScreen(PlanTime.NONE))
    }
}
