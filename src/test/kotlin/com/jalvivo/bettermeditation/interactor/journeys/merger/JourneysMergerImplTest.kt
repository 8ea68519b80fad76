/*
 * Checks how JourneysMergerImpl combines a journey with the user's progress entries and
 * subscription into finished and locked flags, a finished count and a duration in whole minutes.
 */
package com.jalvivo.bettermeditation.interactor.journeys.merger

import app.journey.domain.FeedbackResult
import app.journey.domain.Meditation
import journey2.JourneyProgressEntry
import org.junit.Assert.assertEquals
import org.junit.Test

class JourneysMergerImplTest {

    /**
     * A paid journey with four meditations, ids 10 to 13 at positions 0 to 3, each 305 s long.
     */
    private val journey = FeedbackResult(
        id = 1, title = "t", description = "journey", largeImageUrl = "", thumbnailImageUrl = "",
        payable = true, position = 0, color = "#fff",
        meditations = (10..13).map { Meditation(it, 1, it - 10, 305.0, "a$it", "") },
    )

    @Test
    fun progressOpensTheNextMeditationAndAPaidJourneyStaysLocked() {
        // Entries for journey 1 mark meditations 10 and 12 as finished.
        val progress = listOf(JourneyProgressEntry(1, 10), JourneyProgressEntry(1, 12))
        val merged = JourneysMergerImpl().mergeJourney(journey, progress, subscribed = true)

        assertEquals(listOf(true, false, true, false), merged.meditations.map { it.finished })
        // 1 and 3 follow a finished one, so they are open too; nothing is locked.
        assertEquals(listOf(false, false, false, false), merged.meditations.map { it.locked })
        assertEquals(2, merged.finishedCount)
        // 4 x 305 s = 20.3 min, rounded up to 21.
        assertEquals(21, merged.durationMinutes)
        // The first meditation carries the journey's description.
        assertEquals("journey", merged.meditations.first().description)

        val fresh = JourneysMergerImpl().mergeJourney(journey, emptyList(), subscribed = true)
        // With no progress only the first meditation is open, and every later one waits for the
        // one before it.
        assertEquals(listOf(false, true, true, true), fresh.meditations.map { it.locked })

        val unpaid = JourneysMergerImpl().mergeJourney(journey, progress, subscribed = false)
        assertEquals(true, unpaid.locked)
        // For a paid journey without a subscription the journey and every meditation are locked,
        // even with progress.
        assertEquals(listOf(true, true, true, true), unpaid.meditations.map { it.locked })
    }
}
