package com.jalvivo.bettermeditation.sleep.screen

import action.SleepTrackerAction
import actions.SleepAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.state.NotificationStatus
import com.jalvivo.bettermeditation.sleep.navigation.SleepTrackerNavigator
import dao.SleepSessionEntity
import dateformat.DateFormatProvider
import extensions.quality
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import machine.StateMachine
import sleephistory.SleepHistoryItem
import tracker.HistoryState
import tracker.SleepContent

/**
 * The sleep tracker screen's view model: once the screen sends Init, its state follows the tracker's store (whether the
 * tracker is on, last night's result, the earlier nights); the switch's actions turn the tracker on or off there. The
 * screen's taps go through [navigator].
 */
class InfoViewModel(
    private val stateMachine: StateMachine,
    private val strings: ResourceStrings,
    val navigator: SleepTrackerNavigator,
) : ViewModel() {

    data class State(val notificationStatus: NotificationStatus, val content: SleepContent, val history: HistoryState)

    private val current = MutableStateFlow<State?>(null)

    val state = current.filterNotNull()

    private var following: Job? = null

    private val dateFormat = DateFormatProvider()

    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    /** The screen's actions, each handled as it is sent. */
    inner class Actions {
        fun send(action: SleepTrackerAction) {
            when (action) {
                SleepTrackerAction.Init -> if (following == null) following = viewModelScope.launch {
                    stateMachine.state.collect { current.value = State(
                        if (it.isEnabled) NotificationStatus.ENABLED else NotificationStatus.DISABLED,
                        it.sessions.lastOrNull()?.let(::content)
                            ?: SleepContent.NoData(strings.getString(R.string.sleep_tracker_no_data_day)),
                        if (it.sessions.size < 2) HistoryState.Empty
                        else HistoryState.Loaded(it.sessions.dropLast(1).reversed().map(::historyItem)),
                    ) }
                }
                is SleepTrackerAction.SwitchTracker ->
                    stateMachine.dispatch(if (action.enabled) SleepAction.EnableTracker else SleepAction.DisableTracker)
            }
        }
    }

    val actions = Actions()

    private fun content(night: SleepSessionEntity): SleepContent.Data {
        val score = score(night)
        return SleepContent.Data(
            asleepValue = dateFormat.format(night.endTime - night.startTime, "H'h' m'm'"),
            body = dateFormat.formatDate(night.endTime),
            dayInfo = timeFormat.format(Date(night.startTime)),
            endSleepValue = timeFormat.format(Date(night.endTime)),
            score = score,
            quality = quality(score),
            mood = SleepContent.Mood(night.mood?.let(SleepContent::MoodInfo)),
        )
    }

    private fun historyItem(night: SleepSessionEntity) =
        SleepHistoryItem.Data(score(night), night.endTime - night.startTime, night.endTime, night.startTime)

    /** A night's score: its time asleep against eight hours, at most 100 (no file gives the rule: a guess). */
    private fun score(night: SleepSessionEntity) =
        ((night.endTime - night.startTime) * 100 / EIGHT_HOURS).toInt().coerceAtMost(100)

    private companion object {
        const val EIGHT_HOURS = 8 * 60 * 60 * 1000L
    }
}
