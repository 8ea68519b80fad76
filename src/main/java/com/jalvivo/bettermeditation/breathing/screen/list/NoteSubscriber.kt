package com.jalvivo.bettermeditation.breathing.screen.list

import com.jalvivo.bettermeditation.sleep.screen.mood.MoodFragment
import event.InfoEvent
import io.reactivex.functions.Consumer

/** The sleep mood screen's note: each change goes to the view model, and the counter shows the characters left. */
class NoteSubscriber(private val fragment: MoodFragment) : Consumer<CharSequence> {

    override fun accept(note: CharSequence) {
        fragment.viewModel.events.send(InfoEvent.NoteChanged(note.toString()))
        fragment.binding.tvNoteCount.text = (NOTE_LENGTH - note.length).toString()
    }

    private companion object {
        const val NOTE_LENGTH = 800
    }
}
