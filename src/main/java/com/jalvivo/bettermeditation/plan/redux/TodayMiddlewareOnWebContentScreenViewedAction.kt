/*
 * Tracks an ArticleViewEvent with the loaded article's name when an article screen is viewed.
 * Other content types record nothing, and so do article views while today content is not Loaded.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.analytics.events.ArticleViewEvent
import app.redux.action.AppAction
import home.ContentState
import com.jalvivo.bettermeditation.redux.core.model.today.WebContentType
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

internal class TodayMiddlewareOnWebContentScreenViewedAction(
    private val middleware: TodayMiddleware,
    private val state: () -> ApplicationState,
) : (AppAction.WebContentScreenView) -> Unit {

    override fun invoke(action: AppAction.WebContentScreenView) {
        when (action.type) {
            WebContentType.ARTICLE -> {
                // state() is read at call time. For example, a view that arrives while content is
                // in any state other than Loaded finds no article and is dropped.
                val article = (state().todayState.content as? ContentState.Loaded)?.articleContentItem
                if (article != null) {
                    middleware.todayAnalytics.analytics.track(ArticleViewEvent(article.name))
                }
            }
            else -> Unit
        }
    }
}
