/*
 * Responds to a share-affirmation action by asking the navigator to show the affirmation screen.
 * The action's contents are not used.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.AffirmationAction

internal class OpenAffirmationScreenEffect(
    private val middleware: AffirmationMiddleware,
) : suspend (AffirmationAction.ShareAffirmationAction) -> Unit {
    override suspend fun invoke(action: AffirmationAction.ShareAffirmationAction) {
        middleware.navigator.navigateToAffirmation()
    }
}
