/*
 * Describes the screen's current item, either Initial, whose onOptionClick gets the picked
 * MoodOption and a tooltip flag, or Note, which holds a chosen option, a timestamp, a completion
 * flag, a Boolean callback and a ready Action. Both share a title, a description and a shimmer
 * flag.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.props.PropsActionFunction
import app.redux.action.Action
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

sealed interface ScreenItem {
    val title: String
    val description: String
    /**
     * Each implementation answers from its own needShimmer property.
     */
    fun needShimmer(): Boolean

    data class Initial(
        override val title: String,
        override val description: String,
        val needShimmer: Boolean,
        val onOptionClick: PropsActionFunction<OptionClickData>,
    ) : ScreenItem {
        override fun needShimmer(): Boolean = needShimmer

        /**
         * The payload passed to onOptionClick when an option is clicked.
         */
        data class OptionClickData(
            val option: MoodOption,
            val withTooltip: Boolean,
        )
    }

    data class Note(
        override val title: String,
        override val description: String,
        val needShimmer: Boolean,
        val timestamp: Long,
        val option: MoodOption,
        val complete: Boolean,
        val noteAction: PropsActionFunction<Boolean>,
        val optionAction: Action,
    ) : ScreenItem {
        override fun needShimmer(): Boolean = needShimmer
    }
}
