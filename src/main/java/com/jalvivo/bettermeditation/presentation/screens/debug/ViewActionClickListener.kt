/*
 * Click listener that opens the mood tracker debug screen for type 0 and otherwise backs out of
 * the personal data screen.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.OpenMoodTrackerDebug
import android.view.View
import com.jalvivo.bettermeditation.appcore.base.BindingFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataFragment

internal class ViewActionClickListener(
    private val host: BindingFragment<*>,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            // Only 0 selects the debug panel; any other value casts host to
            // ManagePersonalDataFragment, so a mismatch throws.
            0 -> (host as DebugPanelFragment).viewModel.stateMachine.dispatch(OpenMoodTrackerDebug)
            else -> (host as ManagePersonalDataFragment).requireActivity().onBackPressed()
        }
    }
}
