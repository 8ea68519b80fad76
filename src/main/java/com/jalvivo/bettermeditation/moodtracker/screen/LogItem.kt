/*
 * Models one mood log entry, either None with only a date and a today flag, or Statistic, which
 * adds an id, a mood, notes and a callback taking an Int.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.props.PropsActionFunction
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

sealed class LogItem {
    abstract fun logDate(): String?
    abstract fun isToday(): Boolean

    data class None(
        val logDate: String?,
        @get:JvmName("getIsToday") val isToday: Boolean,
    ) : LogItem() {
        override fun logDate(): String? = logDate
        override fun isToday(): Boolean = isToday
    }

    data class Statistic(
        val logDate: String?,
        @get:JvmName("getIsToday") val isToday: Boolean,
        val id: Int,
        val mood: MoodOption,
        val notes: String,
        val onChangeMoodNote: PropsActionFunction<Int>,
    ) : LogItem() {
        override fun logDate(): String? = logDate
        override fun isToday(): Boolean = isToday
    }
}
