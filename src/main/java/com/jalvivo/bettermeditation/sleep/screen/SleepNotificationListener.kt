package com.jalvivo.bettermeditation.sleep.screen

import action.SleepTrackerAction
import android.widget.CompoundButton

/** The sleep tracker's switch while the tracker is off: its new state turns the tracker on or off. */
internal class SleepNotificationListener(
    private val fragment: SleepTrackerFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        fragment.viewModel.actions.send(SleepTrackerAction.SwitchTracker(checked))
    }
}
