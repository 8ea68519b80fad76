/*
 * Renders each emitted MoodState into the fragment's views, acting only on Success; other states
 * leave the views as they are.
 */
package com.jalvivo.bettermeditation.sleep.screen.mood

import com.jalvivo.bettermeditation.sleep.model.UserMood
import kotlinx.coroutines.flow.FlowCollector
import model.MoodItem
import model.MoodState
import model.Resource

internal class MoodStateCollector(private val fragment: MoodFragment) : FlowCollector<MoodState> {

    override suspend fun emit(state: MoodState) {
        if (state.resource is Resource.Success) {
            val adapter = fragment.adapter
            val selection = state.resource.data
            // A fresh selection outranks the saved mood: if selectedMood is set, only it is
            // checked, even when savedEntry holds another mood.
            adapter.submitList(UserMood.values().map { mood ->
                val isChecked = if (selection.selectedMood != null) {
                    selection.selectedMood == mood
                } else {
                    selection.savedEntry?.mood == mood
                }
                MoodItem(mood, isChecked)
            }, null)
            // The saved note is restored only while currentNote is null, so typed text is not
            // overwritten.
            if (selection.currentNote == null) {
                fragment.binding.etNote.setText(selection.savedEntry?.note)
            }
            fragment.binding.btnContinue.isEnabled = selection.selectedMood != null || selection.savedEntry != null
        }
    }
}
