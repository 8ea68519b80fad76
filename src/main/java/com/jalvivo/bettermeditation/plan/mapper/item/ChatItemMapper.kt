/*
 * Turns a today item into the chat card's props, with a tap that dispatches SelfHelpPlanItemTap
 * for that item.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.cards.DefaultCardProps
import app.props.PropsAction
import app.redux.action.AppAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import graphics.color.parseColor
import home.TodayContentItem

/**
 * Builds the coach chat card; stringProvider is public because FeaturedItemMapper reads it when it
 * features the chat.
 */
class ChatItemMapper(
    val stringProvider: ResourceStrings,
    private val actionDispatcher: ActionDispatcher
) {

    /**
     * The background colour is parsed from the item's colour string and then made fully opaque
     * with alpha 1, so a half-transparent colour is drawn solid. The accent colour and the name
     * heading are fixed rather than taken from the item.
     */
    fun mapToCardProps(item: TodayContentItem): DefaultCardProps =
        DefaultCardProps(
            contentId = item.contentId,
            type = TodayItemType.CHAT,
            color = Color(0xFF26A69A),
            icon = R.drawable.ic_chat,
            name = stringProvider.getString(R.string.intercom_assistant_title),
            title = item.name,
            description = item.description,
            locked = item.locked,
            onClick = PropsAction { actionDispatcher.dispatch(AppAction.SelfHelpPlanItemTap(item)) },
            backgroundColor = Color(item.color.parseColor()).copy(alpha = 1f),
            imageUrl = item.previewImageUrl
        )
}
