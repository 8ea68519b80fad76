/*
 * Describes plan cards: each CardItem is a PlanItem with a title, description and PropsAction
 * click handler, and it has two data class variants that callers can match by type.
 */
package app.cards

import app.props.PropsAction
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

interface CardItem : PlanItem {

    val title: String

    val description: String

    val onClick: PropsAction<() -> Unit>

    data class Initial(
        override val title: String,
        override val description: String,
        override val onClick: PropsAction<() -> Unit>,
        val onOptionClick: PropsAction<(option: MoodOption) -> Unit>,
    ) : CardItem

    /**
     * Unlike Initial, Note already holds a MoodOption, so its option callback takes no argument.
     */
    data class Note(
        override val title: String,
        override val description: String,
        override val onClick: PropsAction<() -> Unit>,
        val option: MoodOption,
        val complete: Boolean,
        val onNoteClick: PropsAction<() -> Unit>,
        val onOptionClick: PropsAction<() -> Unit>,
        val onSkipClick: PropsAction<() -> Unit>,
    ) : CardItem
}
