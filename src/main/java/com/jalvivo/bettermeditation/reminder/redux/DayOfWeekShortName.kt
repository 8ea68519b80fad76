/*
 * Turns a DayOfWeek into the lowercase first three letters of its enum name, so MONDAY becomes
 * "mon".
 */
package com.jalvivo.bettermeditation.reminder.redux

import java.time.DayOfWeek

object DayOfWeekShortName: (DayOfWeek) -> CharSequence {
    override fun invoke(dayOfWeek: DayOfWeek): CharSequence {
        return dayOfWeek.name
            .substring(0, 3)
            .lowercase()
    }
}
