package event

import com.jalvivo.bettermeditation.sleep.model.UserMood

/** What the sleep tracker's mood screen ("how did you sleep") sends its view model. */
sealed class InfoEvent {
    object Init : InfoEvent()
    data class MoodSelected(val mood: UserMood) : InfoEvent()
    data class NoteChanged(val note: String) : InfoEvent()
    object Continue : InfoEvent()
    object Skip : InfoEvent()
    object Back : InfoEvent()
}
