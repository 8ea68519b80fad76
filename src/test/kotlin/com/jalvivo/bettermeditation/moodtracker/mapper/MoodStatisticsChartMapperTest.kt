/*
 * Tests how MoodStatisticsChartMapper.mapToViewState pads a page of the chart. The mapper is built
 * with real context-backed date providers under Robolectric and is fed DayMood lists with a page
 * size. The checks cover the empty slots' ids and order, which slot is marked as today, and that a
 * page already holding today gets no padding.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper

import app.locale3.AndroidLocaleProvider
import app.mood.model.DayMood
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.moodtracker.mapper.moodstatistic.MoodStatisticsChartMapper
import com.jalvivo.bettermeditation.moodtracker.screen.LogItem
import datetime.DateFormatHelper
import datetime.DateTimeProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystem

@RunWith(RobolectricTestRunner::class)
class MoodStatisticsChartMapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val locale = AndroidLocaleProvider(context.resources)
    private val mapper = MoodStatisticsChartMapper(DateTimeProvider(context, locale), DateFormatHelper(context, locale))
    // DateUtils.isToday reads Robolectric's clock, so "today" is taken from it.
    private val now = ShadowSystem.currentTimeMillis()
    /**
     * Exactly 48 hours before the shadow clock's now, so this mood never counts as today.
     */
    private val twoDaysAgo = now - TimeUnit.DAYS.toMillis(2)

    @Test
    fun aPartPageIsFilledWithEmptySlotsAndTheFirstMarksTodayUntilTodayHasAMood() {
        val old = DayMood(10, twoDaysAgo, MoodOption.GOOD, "", false)
        // One mood on a page of 7 gives six empty slots followed by the mood's own item.
        val chart = mapper.mapToViewState(listOf(old), 7)
        // Six slots after the mood's own item, ids going on from the last mood's id.
        assertEquals(listOf(12, 13, 14, 15, 16, 17, 10), chart.map { it.id })
        // The first empty slot is marked as today while no mood falls on today.
        assertEquals(true, chart.first().chart.isToday())
        assertEquals(listOf(false), chart.drop(1).dropLast(1).map { it.chart.isToday() }.distinct())
        // The stored mood sits last, keeping its option.
        assertEquals(MoodOption.GOOD, (chart.last().chart as LogItem.Statistic).mood)

        val today = DayMood(11, now, MoodOption.BAD, "note", false)
        val withToday = mapper.mapToViewState(listOf(old, today), 7)
        // Once a mood lies on today, none of the empty slots carries the today mark.
        assertEquals(listOf(false), withToday.filter { it.chart is LogItem.None }.map { it.chart.isToday() }.distinct())
        // A full page that already holds today gets no new slots.
        assertEquals(2, mapper.mapToViewState(listOf(old, today), 2).size)
    }
}
