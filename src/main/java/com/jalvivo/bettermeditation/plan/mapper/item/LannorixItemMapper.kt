/*
 * Maps a today content item into the props of a micro-education plan card, whose tap dispatches a
 * plan item tap for that same item.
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
import home.TodayContentItem

/**
 * Builds plan cards for micro-education items. actionDispatcher is public because
 * LannorixFeaturedItemClick dispatches through it.
 */
class LannorixItemMapper(
    val stringProvider: ResourceStrings,
    val actionDispatcher: ActionDispatcher
) {

    /**
     * Type is always LANNORIX, whatever the item carries. The heading comes from a fixed string
     * resource, and the item's name becomes the title. Id, lock state and preview image are copied
     * as given, and the background is transparent.
     */
    fun mapToCardProps(item: TodayContentItem): DefaultCardProps {
        return DefaultCardProps(
            contentId = item.contentId,
            type = TodayItemType.LANNORIX,
            color = Color(0xFFF5BD2B),
            icon = R.drawable.ic_lannorix_plan,
            name = stringProvider.getString(R.string.lannorix_today_title),
            title = item.name,
            // This content item is shown without a description
            description = if (item.contentId == 0xEF52E2FB.toInt()) "" else item.description,
            locked = item.locked,
            onClick = PropsAction { actionDispatcher.dispatch(AppAction.SelfHelpPlanItemTap(item)) },
            backgroundColor = Color.Transparent,
            imageUrl = item.previewImageUrl
        )
    }
}
