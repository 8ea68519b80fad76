/*
 * Wraps the Material date and time picker dialogs as suspend functions, so a debug screen can ask
 * for a date, a time or a period in sequential code. Each picker suspends until the user confirms,
 * which resumes with the chosen value, or presses the negative button or cancels, which resumes
 * with a Throwable. pickDateTimeRange chains four dialogs in order: start date, start time, end
 * date and end time.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.picker

import androidx.fragment.app.FragmentManager
import com.jalvivo.bettermeditation.presentation.screens.debug.model.DateTimePeriod
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import datetime.toEpochMillis
import datetime.toLocalDate
import datetime.toUtcTime
import java.time.LocalDate
import java.time.LocalTime
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object DateTimePickerCoroutineWrapper {

    /**
     * Resumes with the hour and minute read from the dialog at confirm time; the negative button
     * and cancel both surface as exceptions.
     */
    suspend fun showTimePicker(
        fm: FragmentManager,
        is24Hour: Boolean = true
    ): LocalTime = suspendCoroutine { continuation ->
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (is24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            continuation.resume(LocalTime.of(timePicker.hour, timePicker.minute))
        }
        timePicker.addOnNegativeButtonClickListener {
            continuation.resumeWithException(Throwable("Negative button click"))
        }
        timePicker.addOnCancelListener {
            continuation.resumeWithException(Throwable("Time picker cancelled"))
        }
        timePicker.show(fm, "timePicker")
    }

    /**
     * Both bounds must hold for a date to be selectable; the confirmed timestamp is converted by
     * toLocalDate.
     */
    suspend fun pickDate(
        fm: FragmentManager,
        startMillis: Long,
        endMillis: Long
    ): LocalDate = suspendCoroutine { continuation ->
        // Only dates between startMillis and endMillis can be selected
        val constraints = CalendarConstraints.Builder()
            .setValidator(
                CompositeDateValidator.allOf(
                    arrayListOf<CalendarConstraints.DateValidator>(
                        DateValidatorPointForward.from(startMillis),
                        DateValidatorPointBackward.before(endMillis)
                    )
                )
            )
            .build()

        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setCalendarConstraints(constraints)
            .build()

        datePicker.addOnPositiveButtonClickListener { timestamp ->
            continuation.resume(timestamp.toLocalDate())
        }
        datePicker.addOnNegativeButtonClickListener {
            continuation.resumeWithException(Throwable("Negative button click"))
        }

        datePicker.addOnCancelListener {
            continuation.resumeWithException(Throwable("Date picker cancelled"))
        }
        datePicker.show(fm, "datePicker")
    }

    suspend fun pickDateTimeRange(
        fm: FragmentManager,
        dayRange: Long
    ): DateTimePeriod? = try {
        // Starting from epoch zero with Long.MAX_VALUE leaves the first date effectively
        // unbounded; the time dialog opens only after the date resumes.
        val startDate = pickDate(fm, 0, Long.MAX_VALUE).atTime(showTimePicker(fm))

        // The end date is limited to `dayRange` days after `startDate`
        val endDate = pickDate(
            fm,
            startDate.toUtcTime().toEpochMillis(),
            startDate.plusDays(dayRange + 1).toUtcTime().toEpochMillis()
        ).atTime(showTimePicker(fm))

        DateTimePeriod(startDate, endDate)
    } catch (throwable: Throwable) {
        null
    }
}
