/*
 * Stateless shared step that navigates by a resource action id rather than a deep link, so it
 * needs no arguments or string lookup.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R

internal object ForMeNavigatorOpenChatLoaderScreen : (NavController) -> Unit {

    // Navigates to the chat loader action.
    override fun invoke(controller: NavController) =
        controller.navigate(R.id.action_chat_loader)
}
