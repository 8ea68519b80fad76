/*
 * Forwards each change of the switch's checked state straight to the view model's preferences, so
 * the stored flag follows the switch.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.widget.CompoundButton

class DebugCheckedChangeListener(val fragment: DebugPanelFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.preferences.setHuaweiForced(isChecked)
    }
}
