/*
 * Builds the mood tracker plan card from mood tracker state. Before today's mood is recorded it is
 * a prompt card, and afterwards it is a note card. Every action the card dispatches carries the
 * plan time it was mapped for.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import app.cards.CardItem
import app.cards.CompletableItem
import app.cards.PlanItem
import app.props.PropsAction
import app.redux.action.MoodActions
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.MoodsState

class MoodTrackerItemMapper(
    val stringProvider: ResourceStrings,
    val actionDispatcher: ActionDispatcher
) {
    /**
     * Returns null unless moods are loaded and the config is the TestMoodTracker variant; if
     * either check fails, the card is left out entirely.
     */
    fun mapToMoodTrackerItem(
        state: MoodTrackerState,
        planTime: PlanTime
    ): CompletableItem<PlanItem>? =
        if (state.moodsState is MoodsState.Loaded && state.moodTrackerConfig is MoodTrackerConfig.TestMoodTracker) {
            val todayMood = state.todayMood
            // Completion depends only on whether a mood exists for today, not on its countable
            // flag.
            val isCompleted = todayMood != null
            // With no mood yet, an option tap dispatches MoodOptionCheck with the tapped option;
            // once a mood exists, the note card shows the recorded option instead.
            CompletableItem(
                if (todayMood == null) CardItem.Initial(
                    title = stringProvider.getString(R.string.mood_tracker_feel_today),
                    description = stringProvider.getString(R.string.mood_tracker_reflect_day),
                    onClick = PropsAction { actionDispatcher.dispatch(MoodActions.OpenMoodTrackerScreen(planTime)) },
                    onOptionClick = PropsAction { actionDispatcher.dispatch(MoodActions.MoodOptionCheck(it, planTime)) }
                )
                else {
                    val title = stringProvider.getString(R.string.mood_tracker_feeling)
                    // Both the subtitle resource and the card's complete flag are taken from
                    // countable, so any change to this choice should keep the two consistent.
                    val subtitle = stringProvider.getString(
                            when (todayMood.countable) {
                                true -> R.string.mood_tracker_check_in_complete_without_note
                                false -> R.string.mood_tracker_check_in_complete_with_note
                            }
                    )
                    val isCountable = todayMood.countable
                    val currMoodOption = todayMood.option

                    // Tapping the card body still opens the full mood tracker screen, as the
                    // prompt card does.
                    CardItem.Note(
                        title = title,
                        description = subtitle,
                        onClick = PropsAction { actionDispatcher.dispatch(MoodActions.OpenMoodTrackerScreen(planTime)) },
                        option = currMoodOption,
                        complete = isCountable,
                        onNoteClick = PropsAction { actionDispatcher.dispatch(MoodActions.OnNoteClicked(planTime)) },
                        onOptionClick = PropsAction {
                            // The option is captured when the card is mapped, so the toggle flips
                            // from that value: GOOD becomes BAD, and BAD or any other option
                            // becomes GOOD.
                            val updatedMoodOption = when (currMoodOption) {
                                MoodOption.GOOD -> MoodOption.BAD
                                else -> MoodOption.GOOD
                            }
                            actionDispatcher.dispatch(
                                MoodActions.UpdateTodayMoodOption(
                                    updatedMoodOption,
                                    planTime
                                )
                            )
                        },
                        onSkipClick = PropsAction { actionDispatcher.dispatch(MoodActions.OnSkipClicked(planTime)) }
                    )
                },
                completed = isCompleted
            )
        } else null
}
