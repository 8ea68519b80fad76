/*
 * Stores a day list as comma-separated ISO day numbers and reads it back, e.g. [MONDAY, FRIDAY]
 * becomes "1, 5".
 */
package com.jalvivo.bettermeditation.data.reminder.converters

import java.time.DayOfWeek

object Converters {

  @JvmStatic
  fun fromDayOfWeek(value: List<DayOfWeek>): String =
      value.joinToString { it.value.toString() }

  @JvmStatic
  fun toDayOfWeeks(value: String): List<DayOfWeek> = when {
    // A blank string gives an empty list; splitting it would give one empty piece that toInt
    // rejects.
    value.isBlank() -> emptyList()
    else -> value.split(", ").map { DayOfWeek.of(it.toInt()) }
  }
}
