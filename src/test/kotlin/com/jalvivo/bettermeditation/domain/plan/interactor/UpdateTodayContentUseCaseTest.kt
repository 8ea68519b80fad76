/*
 * Checks which day and item UpdateTodayContentUseCase marks completed for a finish request. It
 * runs against a repository whose read returns fixed days and whose write records the day it is
 * given into a shared list.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import app.journey.repository.JourneyRepository
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.SelfHelpDayItem
import home.TodayContentItem
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class UpdateTodayContentUseCaseTest {

    /**
     * A plain item whose name is its type, so items differ only by type and content id.
     */
    private fun item(type: TodayItemType, id: Int) = TodayContentItem(status = TodayItemStatus.BASE_STATUS, contentId = id, name = "$type", type = type)

    /**
     * Each day the use case writes is appended here; the list is shared by every use case the test
     * builds.
     */
    private val saved = mutableListOf<SelfHelpDayItem>()

    /**
     * A proxy that throws on any call, so the delegating object below fails loudly if the use case
     * reaches a repository method other than the two it overrides.
     */
    private val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JourneyRepository::class.java)) { _, _, _ -> error("unused") } as JourneyRepository

    private fun useCase(days: List<SelfHelpDayItem>) = UpdateTodayContentUseCase(
        object : JourneyRepository by unused {
            override fun getFeaturedJourneys() = Single.just(days)
            // The write path: the day passed in is recorded once the Completable is subscribed.
            override fun getJourneyDetails(journey: SelfHelpDayItem) = Completable.fromAction { saved += journey }
        }
    )

    @Test
    fun onlyTheMatchingItemOfTheLatestDayIsMarkedCompleted() {
        // A course and a moment share content id 7, so a match has to go by type as well as id.
        val today = SelfHelpDayItem(2, listOf(item(TodayItemType.COURSE, 7), item(TodayItemType.MOMENTS, 7)), 0L)
        // Day 1 comes first and day 2 last, so both the order and the highest dayId point to
        // today.
        val days = listOf(today.copy(dayId = 1), today)

        useCase(days).buildCompletableWithRequest(TodayRequest.FinishMomentRequest(7)).test().assertComplete()
        // Only day 2 is written, and only once.
        assertEquals(2, saved.single().dayId)
        // Of today's two items only the moment with id 7 is flipped to completed.
        assertEquals(listOf(false, true), saved.single().content.map { it.completed })

        // No item matches, or no day is saved yet: nothing is written.
        useCase(days).buildCompletableWithRequest(TodayRequest.FinishJourneyRequest(8, 1)).test().assertComplete()
        useCase(emptyList()).buildCompletableWithRequest(TodayRequest.FinishJourneyRequest(7, 1)).test().assertComplete()
        // The two later runs add nothing, so the single write from the first run remains.
        assertEquals(1, saved.size)
    }
}
