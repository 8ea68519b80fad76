/*
 * Narrows a source flow to MoodActions.OnSelectTab values by collecting it through an
 * OnSelectTabFilter.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnSelectTabFlow(private val source: Flow<Any?>) : Flow<Any?> {

	override suspend fun collect(collector: FlowCollector<Any?>) {
		source.collect(OnSelectTabFilter(collector))
	}
}
