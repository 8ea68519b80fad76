/*
 * Pairs a LogItem chart with an integer id.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

data class MoodStatisticsChart(val id: Int, val chart: LogItem)
