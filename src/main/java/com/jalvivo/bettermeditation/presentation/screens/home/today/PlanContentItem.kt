/*
 * Defines the kinds of rows in the today plan list: a header for a time of day, a loading
 * placeholder of a given type, or a content model flagged as main or not. Each enum value carries
 * the string and drawable resources its row shows.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalvivo.bettermeditation.R
import content.ContentModel

sealed class PlanContentItem {
    data class HeaderContent(val timeOfDay: TimeOfDay) : PlanContentItem()
    data class ContentLoading(val type: LoadingType) : PlanContentItem()
    /**
     * The isMain flag goes with the content model so a row can be shown as the main item or not.
     */
    data class Content(val isMain: Boolean, val content: ContentModel) : PlanContentItem()

    enum class TimeOfDay(@StringRes val nameRes: Int, @DrawableRes val drawableRes: Int) {
        MORNING(R.string.time_morning, R.drawable.ic_morning),
        DAY(R.string.time_day, R.drawable.ic_day),
        EVENING(R.string.time_evening, R.drawable.ic_evening),
    }

    /**
     * Pairs a loading message with a placeholder image. Large and small variants of one kind share
     * the same resources: both SOUND values use the sounds message and image, while BREATH and
     * COURSE share the meditation message but use different images.
     */
    enum class LoadingType(@StringRes val stringRes: Int, @DrawableRes val imageRes: Int) {
        SMALL_BREATH(
            R.string.self_help_loading_message_meditation,
            R.drawable.bg_placeholder_small_top_page_meditation
        ),
        LARGE_BREATH(
            R.string.self_help_loading_message_meditation,
            R.drawable.bg_placeholder_small_top_page_meditation
        ),
        LARGE_COURSE(
            R.string.self_help_loading_message_meditation,
            R.drawable.bg_placeholder_small_top_page_programs
        ),
        SMALL_COURSE(
            R.string.self_help_loading_message_meditation,
            R.drawable.bg_placeholder_small_top_page_programs
        ),
        LARGE_SOUND(
            R.string.self_help_loading_message_sounds,
            R.drawable.bg_placeholder_small_top_page_sounds
        ),
        SMALL_SOUND(
            R.string.self_help_loading_message_sounds,
            R.drawable.bg_placeholder_small_top_page_sounds
        ),
    }
}
