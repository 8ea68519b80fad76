/*
 * Shared object with no state, since this step only navigates by a fixed action id and takes no
 * arguments or template.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object ForMeNavigatorOpenChatOnboarding : (NavController) -> Unit {

    // Navigates to the chat onboarding action.
    override fun invoke(controller: NavController) =
        controller.navigate(R.id.action_chat_onb)
}
