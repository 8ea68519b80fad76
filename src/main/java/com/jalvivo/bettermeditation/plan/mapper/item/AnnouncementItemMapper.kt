/*
 * Turns the remote announcements config into a list of announcement cards, one per configured
 * entry and in config order, each showing that entry's description and icon.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import app.cards.AnnouncementCardProps
import app.cards.AnnouncementItem
import app.props.PropsAction
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig

class AnnouncementItemMapper(
    val actionDispatcher: ActionDispatcher
) {
    /**
     * An empty config value gives an empty list; each card's action is this mapper plus its config
     * entry, handed to AnnouncementItemClick.
     */
    fun mapToAnnouncementItems(announcementsConfig: AnnouncementsConfig) =
        arrayListOf<AnnouncementItem>().also { list ->
            announcementsConfig.value.forEach {
                list.add(
                    AnnouncementItem(
                        AnnouncementCardProps(
                            it.description,
                            it.icon,
                            PropsAction(AnnouncementItemClick(this, it))
                        )
                    )
                )
            }
        }
}
