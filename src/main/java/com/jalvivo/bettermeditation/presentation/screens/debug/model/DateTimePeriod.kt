/*
 * Holds a start and an end date-time. periodInMills is end minus start in epoch milliseconds,
 * computed once at construction, and it is negative when end comes before start.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.model

import java.io.Serializable
import java.time.LocalDateTime
import app.time2.toEpochMillis

data class DateTimePeriod(
    val startPeriod: LocalDateTime,
    val endPeriod: LocalDateTime
) : Serializable {
    val periodInMills: Long = toEpochMillis(endPeriod) - toEpochMillis(startPeriod)
}
