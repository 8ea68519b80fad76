package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.PlanItem
import app.props.PropsAction
import app.redux.action.AppAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.ContentState

/**
 * Builds the card of today's article, when the loaded content has one.
 */
class ArticleItemMapper(
    private val stringProvider: ResourceStrings,
    private val actionDispatcher: ActionDispatcher
) {

    fun mapToArticleItem(content: ContentState): CompletableItem<PlanItem>? {
        val article = (content as? ContentState.Loaded)?.articleContentItem ?: return null
        return CompletableItem(
            DefaultCardProps(
                contentId = article.contentId,
                type = TodayItemType.ARTICLES,
                color = Color(0xFF2979FF),
                icon = R.drawable.ic_recommend_plan,
                name = stringProvider.getString(R.string.recommended_plan_header),
                title = article.name,
                // The article's description holds its address (the tap opens it); the card shows its reading time.
                description = stringProvider.getFormattedString(R.string.for_me_breathing_session_duration, article.duration),
                locked = article.locked,
                onClick = PropsAction { actionDispatcher.dispatch(AppAction.SelfHelpPlanItemTap(article)) },
                // An article has no colour of its own (its illustration fills the card).
                backgroundColor = Color.Transparent,
                imageUrl = article.previewImageUrl
            ),
            completed = article.completed
        )
    }
}
