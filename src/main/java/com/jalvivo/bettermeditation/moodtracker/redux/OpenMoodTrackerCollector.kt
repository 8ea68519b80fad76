/*
 * Decides where opening the mood tracker leads and emits exactly one action for each execute call.
 * The choice depends on today's recorded mood and on whether the tracker state is completed. With
 * no mood today, it emits an OpenMoodTrackerEmptyMood variant: C when completed, B with the
 * current config otherwise. A positive rate navigates to the home notification. Any other mood
 * navigates to the mood support notification, carrying the item to open.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal class OpenMoodTrackerCollector(
    private val state: () -> State,
    private val middleware: MoodTrackerMiddleware,
) {
    suspend fun execute(
        out: FlowCollector<Action>,
        moodScreen: MoodActions.OpenMoodTrackerScreen,
    ) {
        out.emitAll(
            flow {
                // first() takes the current tracker state and stops collecting, so the flow does
                // not stay subscribed.
                val moodTrackerState = middleware.observeMoodTrackerState().first()
                // This is null both when items has no entry for config.today and when that entry's
                // mood is null.
                val todayMood = state().items[state().config.today]?.mood

                when {
                    todayMood == null -> {
                        emit(
                            if (moodTrackerState.isCompleted) OpenMoodTrackerEmptyMoodC(
                                itemToOpen = moodScreen.itemToOpen,
                                isTransitionNeeded = moodScreen.isTransitionNeeded,
                            ) else OpenMoodTrackerEmptyMoodB(
                                itemToOpen = moodScreen.itemToOpen,
                                isTransitionNeeded = moodScreen.isTransitionNeeded,
                                config = state().config,
                            ),
                        )
                    }
                    // The null branch above smart-casts todayMood to non-null here; this route
                    // ignores itemToOpen and passes only the transition flag.
                    todayMood.isPositiveRate() -> {
                        emit(
                            value = MuseNavigationActions.Navigate(
                                route = HomeMuseNotification(
                                    isTransitionNeeded = moodScreen.isTransitionNeeded,
                                ),
                            ),
                        )
                    }
                    else -> {
                        emit(
                            value = MuseNavigationActions.Navigate(
                                route = MoodSupportNotification(
                                    itemToOpen = moodScreen.itemToOpen,
                                    isTransitionNeeded = moodScreen.isTransitionNeeded,
                                ),
                            ),
                        )
                    }
                }
            },
        )
    }
}
