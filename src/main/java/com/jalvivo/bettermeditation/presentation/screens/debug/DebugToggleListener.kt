/*
 * Switch listener that stores each checked change in the view model's preferences through
 * setSleepApiReceiver, passing the new checked value unchanged.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.widget.CompoundButton

internal class DebugToggleListener(
    private val fragment: DebugPanelFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean): Unit = with(fragment) {
        viewModel.preferences.setSleepApiReceiver(checked)
    }
}
