/*
 * Reacts to one close tap. For an article it logs an ArticleCloseTapEvent named after the loaded
 * article, then it always navigates back.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.analytics.events.ArticleCloseTapEvent
import app.redux.action.AppAction
import home.ContentState
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

internal class TodayMiddlewareOnWebContentCloseTapAction(
    private val middleware: TodayMiddleware,
    private val state: () -> ApplicationState,
) : (AppAction.WebContentCloseTap) -> Unit {

    override fun invoke(action: AppAction.WebContentCloseTap) {
        when (action.type) {
            WebContentType.ARTICLE -> {
                // This is null when today content is not Loaded or has no article, and then no
                // event is tracked.
                val article = (state().todayState.content as? ContentState.Loaded)?.articleContentItem
                if (article != null) {
                    middleware.todayAnalytics.analytics.track(ArticleCloseTapEvent(article.name))
                }
            }
            else -> Unit
        }
        // This sits outside the when, so it runs for every content type and also when no article
        // was found.
        middleware.coordinator.navigateBack()
    }
}
