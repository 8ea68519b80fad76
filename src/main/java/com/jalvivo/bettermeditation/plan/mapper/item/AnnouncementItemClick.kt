package com.jalvivo.bettermeditation.plan.mapper.item

import app.pricing.AnnouncementData
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.TodayContentItem

/**
 * Click handler for an announcement card: the tap goes through SelfHelpPlanItemTap like other plan
 * items, carrying the announcement's page as announcementUrl.
 */
class AnnouncementItemClick(
    private val mapper: AnnouncementItemMapper,
    private val announcement: AnnouncementData
) : () -> Unit {
    override fun invoke() {
        mapper.actionDispatcher.dispatch(
            AppAction.SelfHelpPlanItemTap(
                TodayContentItem(
                    status = TodayItemStatus.BASE_STATUS,
                    contentId = 0,
                    name = announcement.description,
                    type = TodayItemType.ANNOUNCEMENT,
                    previewImageUrl = announcement.icon,
                    announcementUrl = announcement.pageURL
                )
            )
        )
    }
}
