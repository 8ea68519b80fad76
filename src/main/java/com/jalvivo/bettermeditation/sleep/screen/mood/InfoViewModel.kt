package com.jalvivo.bettermeditation.sleep.screen.mood

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvivo.bettermeditation.sleep.model.UserMood
import com.jalvivo.bettermeditation.sleep.navigation.SleepTrackerNavigator
import dao.SleepSessionDao
import dao.SleepSessionEntity
import event.EventSink
import event.InfoEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.MoodSelection
import model.MoodState
import model.Resource

/**
 * The mood screen's view model: the last night the tracker stored, with its mood and note, and what
 * the user picks and types; Continue saves them on that night, then the screen closes.
 */
class InfoViewModel(
    private val sessionDao: SleepSessionDao,
    private val navigator: SleepTrackerNavigator
) : ViewModel() {

    val state = MutableStateFlow(MoodState(Resource.Loading))

    val events = EventSink<InfoEvent>(::onEvent)

    private var lastNight: SleepSessionEntity? = null
    private var selectedMood: UserMood? = null
    private var currentNote: String? = null

    private fun onEvent(event: InfoEvent) {
        when (event) {
            InfoEvent.Init -> viewModelScope.launch {
                lastNight = sessionDao.observeSessions().first().lastOrNull()
                publish()
            }
            is InfoEvent.MoodSelected -> {
                selectedMood = event.mood
                publish()
            }
            is InfoEvent.NoteChanged -> {
                currentNote = event.note
                publish()
            }
            InfoEvent.Continue -> viewModelScope.launch {
                lastNight?.let { sessionDao.updateMood(it.startTime, selectedMood ?: it.mood, currentNote ?: it.note) }
                navigator.goBack()
            }
            InfoEvent.Skip, InfoEvent.Back -> navigator.goBack()
        }
    }

    private fun publish() {
        // The night's saved entry is its mood and note once a mood was saved on it.
        state.value = MoodState(Resource.Success(MoodSelection(selectedMood, lastNight?.takeIf { it.mood != null }, currentNote)))
    }
}
