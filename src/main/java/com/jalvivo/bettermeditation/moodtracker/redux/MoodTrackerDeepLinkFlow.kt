/*
 * Narrows a stream of deep links to those that are MoodTrackerDeepLink, emitting them in upstream
 * order.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import com.jalvivo.bettermeditation.moodtracker.deeplinks.MoodTrackerDeepLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import contract.DeepLink

private class MoodTrackerDeepLinkFlow(
    private val upstream: Flow<DeepLink>,
) : Flow<MoodTrackerDeepLink> {

    override suspend fun collect(collector: FlowCollector<MoodTrackerDeepLink>) {
        upstream.collect {
            // The smart cast after this check lets emit take it as MoodTrackerDeepLink; other deep
            // links are skipped.
            if (it is MoodTrackerDeepLink) {
                collector.emit(it)
            }
        }
    }
}
