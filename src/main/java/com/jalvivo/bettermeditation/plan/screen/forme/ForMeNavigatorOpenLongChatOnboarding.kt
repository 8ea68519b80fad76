package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

/**
 * Holds no state, so one shared instance serves every request for this action.
 */
internal object ForMeNavigatorOpenLongChatOnboarding : (NavController) -> Unit {

    // Navigates to the long chat onboarding action.
    override fun invoke(controller: NavController) =
        controller.navigate(R.id.action_chat_long_onb)
}
