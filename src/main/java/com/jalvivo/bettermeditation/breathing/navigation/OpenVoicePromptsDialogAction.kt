/*
 * Navigates the given NavController through action_show_voice_prompts_dialog, a fixed action id
 * with no arguments, like OpenConfirmExitDialogAction.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object OpenVoicePromptsDialogAction : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        requestController.navigate(R.id.action_show_voice_prompts_dialog)
    }
}
