/*
 * Tests MoodReminderMiddleware's effects one at a time. The middleware is wired with a real
 * navigator and mappers and a GetReminderTimeUseCase that reads the first open time from a private
 * preferences file. Each effect gets a one-action Observable and a state supplier whose only set
 * field is the mood tracker's reminder source. The assertions look at the actions the effect
 * emits.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import android.content.Context
import app.locale3.AndroidLocaleProvider
import app.redux.action.Action
import app.redux.action.ReminderAction
import app.redux.action.MoodReminderCloseClicked
import app.redux.action.OpenMoodReminder
import app.redux.action.UpdateReminderSourceAction
import app.redux.action.UpdateSavedReminderTime
import app.sessions.SessionSettings
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
import com.jalvivo.bettermeditation.data.moodtracker.repository.FirstOpenTimeRepositoryImpl
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.GetReminderTimeUseCase
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigationContext
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigator
import com.jalvivo.bettermeditation.moodtracker.reminder.MoodReminderDataMapper
import com.jalvivo.bettermeditation.moodtracker.reminder.MoodReminderTitleProvider
import com.jalvivo.bettermeditation.moodtracker.reminder.MoodReminderViewDataMapper
import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import datetime.DateTimeProvider
import io.reactivex.Observable
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage2.PreferencesHolder

@RunWith(RobolectricTestRunner::class)
class MoodReminderMiddlewareTest {
    private val context = RuntimeEnvironment.getApplication()
    private val strings = ResourceStrings(context)
    /**
     * setTime on this repository writes the first open time that GetReminderTimeUseCase reads
     * inside the middleware.
     */
    private val firstOpen = FirstOpenTimeRepositoryImpl(
        SessionSettings(DateTimeProvider(context, AndroidLocaleProvider(context.resources)), PreferencesHolder(context.getSharedPreferences("mood_test", Context.MODE_PRIVATE)))
    )
    private val middleware = MoodReminderMiddleware(
        MoodTrackerNavigator(MoodTrackerNavigationContext(NavControllerHolderImpl(), strings)),
        MoodReminderDataMapper(MoodReminderTitleProvider(strings), MoodReminderViewDataMapper(strings)),
        GetReminderTimeUseCase(firstOpen),
    )

    /**
     * Each state read builds a fresh ApplicationState with only the source set. The run waits up
     * to five seconds for completion and returns every emitted action in order.
     */
    private fun run(effect: (Observable<Action>, () -> ApplicationState) -> Observable<Action>, action: Action, source: MoodTrackerState.ReminderSource) =
        effect(Observable.just(action)) { ApplicationState(moodTrackerState = MoodTrackerState(source = source)) }
            .test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).values()

    // The reminder button opens the reminder dialog with the mood texts for its source, preselecting the first open time.
    @Test
    fun theReminderButtonOpensTheMoodReminderAtTheFirstOpenTime() {
        firstOpen.setTime(LocalTime.of(8, 15))
        // single() and the cast together require exactly one emitted OnReminderButtonClicked.
        val opened = run(middleware.openReminderEffect, OpenMoodReminder, MoodTrackerState.ReminderSource.FIRST_INTERACTION).single() as ReminderAction.OnReminderButtonClicked
        assertEquals(context.getString(R.string.mood_tracker_build_habit), opened.viewData.reminderViewData.title)
        assertEquals(context.getString(R.string.mood_tracker_reminder_set_up), opened.viewData.reminderViewData.buttonText)
        assertEquals(OpenReminderSource.MoodTracker, opened.openReminderSource)
        // Matches the 08:15 stored just above through the first open time repository.
        assertEquals(LocalTime.of(8, 15), opened.preselectTime)
        // A reminder time that loads as none falls back to the first open time.
        assertEquals(listOf(UpdateSavedReminderTime(LocalTime.of(8, 15))), run(middleware.onReminderTimeLoaded, ReminderAction.ReminderTimeLoaded(null), MoodTrackerState.ReminderSource.REMINDER))
    }

    // Closing the dialog goes back only on the first-interaction path, switching the source to REMINDER.
    @Test
    fun closingTheFirstInteractionReminderSwitchesTheSourceOnce() {
        // With FIRST_INTERACTION, a close emits one switch to REMINDER; with REMINDER already set,
        // it emits nothing, so later closes do nothing.
        assertEquals(listOf(UpdateReminderSourceAction(MoodTrackerState.ReminderSource.REMINDER)), run(middleware.onReminderCloseButtonClick, MoodReminderCloseClicked, MoodTrackerState.ReminderSource.FIRST_INTERACTION))
        assertEquals(emptyList<Action>(), run(middleware.onReminderCloseButtonClick, MoodReminderCloseClicked, MoodTrackerState.ReminderSource.REMINDER))
    }
}
