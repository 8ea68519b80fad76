package com.jalvivo.bettermeditation.presentation.screens.debug

import action.SleepTrackerAction
import android.widget.CompoundButton
import com.jalvivo.bettermeditation.sleep.screen.SleepTrackerFragment

/** The sleep tracker's switch while the tracker is on: its new state turns the tracker on or off. */
internal class NotificationSwitchListener(
    private val fragment: SleepTrackerFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        fragment.viewModel.actions.send(SleepTrackerAction.SwitchTracker(checked))
    }
}
