/*
 * Drives the mapper through an idle and a running timer and checks the actions its click callbacks
 * send. The mapper gets a real dispatcher whose stream is collected into a list, a clock that
 * answers with a fixed value, and a date formatter on the Robolectric application. The list is
 * compared only at the end, so the order of the two clicks is part of what is checked.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import action.ActionDispatcher
import app.locale3.AndroidLocaleProvider
import app.redux.action.Action
import app.redux.action.PlayerAction
import app.time2.TimeProvider
import audio2.DefaultSettings
import audio2.TimerState as TimerStatus
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import datetime.DateFormatHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PlaybackTimerViewStateMapperTest {

    private val dispatcher = ActionDispatcher()
    /**
     * The subscription appends each dispatched action as it is emitted; initializers run top to
     * bottom, so the dispatcher exists before this subscribes.
     */
    private val dispatched = mutableListOf<Action>().also { list -> dispatcher.actions.subscribe { list += it } }
    /**
     * Every method of the proxied TimeProvider returns 86_400_000L, which is why the Enable action
     * below carries that value.
     */
    private val dayStart = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TimeProvider::class.java)) { _, _, _ -> 86_400_000L } as TimeProvider
    private val context = RuntimeEnvironment.getApplication()
    private val mapper = PlaybackTimerViewStateMapper(dispatcher, dayStart, DateFormatHelper(context, AndroidLocaleProvider(context.resources)))

    @Test
    fun anIdleTimerStartsWithThePickedTimeAndARunningOneShowsTheCountdownAndDisables() {
        val idle = mapper.map(PlayerState(settings = DefaultSettings(1, 30))) as TimerState.Idle
        assertEquals(1 to 30, idle.selectedHours to idle.selectedMinutes)
        // Dispatches Enable with the clock's value and the picked 2 h 15 min, not the 1 h 30 min
        // the settings start with.
        idle.startClicked.action(2, 15)

        // The second value, 125_000 ms, is 125 s, which the mapper formats as 2:05.
        val running = mapper.map(PlayerState(timerStatus = TimerStatus.Running(3_000_000L, 125_000L, 600_000L))) as TimerState.Running
        assertEquals("2:05", running.countdownTime)
        running.disableClicked.action()

        assertEquals(
            listOf(
                PlayerAction.ToggleTimer(PlayerAction.TimerToggle.Enable(86_400_000L, 2, 15)),
                PlayerAction.ToggleTimer(PlayerAction.TimerToggle.Disable(true))
            ),
            dispatched
        )
    }
}
