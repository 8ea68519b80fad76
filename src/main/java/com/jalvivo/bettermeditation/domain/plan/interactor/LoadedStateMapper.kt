/*
 * Turns today's content items into a loaded home state by picking one item for each slot. Because
 * the list is first ordered by descending status id, the highest-status item of each type wins.
 * The state is stamped with the current time from the use case's time provider.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.ContentState
import home.TodayContentItem

internal class LoadedStateMapper(
    private val useCase: ObserveTodayDataUseCase
) : Function1<List<TodayContentItem>, ContentState.Loaded> {

    /**
     * first() throws NoSuchElementException when breath, course, moments, stories, or music
     * without a mixer is missing; chat, lannorix and articles may be null.
     */
    override fun invoke(retrievedContent: List<TodayContentItem>): ContentState.Loaded {
        // Example: two BREATH_MEDITATION items with status ids 1 and 3 yield the one with 3. The
        // sort is stable, so items with equal ids keep their input order.
        val sortedContent = retrievedContent.sortedWith(StatusIdComparator())
        val chat = sortedContent.find { it.type == TodayItemType.CHAT }
            ?: sortedContent.find { it.isFeatured }

        val breath = sortedContent.first { it.type == TodayItemType.BREATH_MEDITATION }
        val workouts = sortedContent.first { it.type == TodayItemType.COURSE }
        val moments = sortedContent.first { it.type == TodayItemType.MOMENTS }
        val sleepStories = sortedContent.first { it.type == TodayItemType.STORIES }
        // A MIXER item takes the music slot ahead of any MUSIC item.
        val music = sortedContent.find { it.type == TodayItemType.MIXER }
            ?: sortedContent.first { it.type == TodayItemType.MUSIC }
        val lannorixContent = sortedContent.find { it.type == TodayItemType.LANNORIX }
        val articleContent = sortedContent.find { it.type == TodayItemType.ARTICLES }
        val date = useCase.timeProvider.getCurrentMillis()

        return ContentState.Loaded(
            breath,
            workouts,
            moments,
            sleepStories,
            music,
            date,
            chat,
            lannorixContent,
            articleContent
        )
    }
}
