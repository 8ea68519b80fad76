package com.jalvivo.bettermeditation.plan.screen.forme

import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import app.strings.ResourceStrings

class ForMeNavigator(
    val navControllerHolder: NavControllerHolder,
    val stringProvider: ResourceStrings
) {

    /**
     * The navigation is handed to the holder as a lambda rather than run directly on a controller.
     */
    fun openWebContent(pageUrl: String, type: WebContentType) = navControllerHolder.requestController {
        it.navigate(ActionShowWebContent(pageUrl, type))
    }
}
