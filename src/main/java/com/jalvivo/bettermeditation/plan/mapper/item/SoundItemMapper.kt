/*
 * Maps the sound slot of today's content state to a plan card. Its type, title, description and
 * artwork all follow the item's type, MUSIC or MIXER. Loading gives a placeholder and other states
 * give null.
 */
package com.jalvivo.bettermeditation.plan.mapper.item

import action.ActionDispatcher
import androidx.compose.ui.graphics.Color
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.LoadingCardProps
import app.cards.PlanItem
import app.props.PropsAction
import app.redux.action.AppAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import graphics.color.parseColor
import home.ContentState
import media2.UriProvider

class SoundItemMapper(
    private val stringProvider: ResourceStrings,
    private val uriProvider: UriProvider,
    private val actionDispatcher: ActionDispatcher
) {
    /**
     * The background comes from the item's color string with alpha forced to 1, and completion is
     * copied from the item.
     */
    fun mapToSoundItem(content: ContentState): CompletableItem<PlanItem>? =
        if (content is ContentState.Loaded) {
            // Unlike the other mappers, the card type comes from the item, and the artwork is a
            // bundled drawable rather than the item's preview image.
            val musicItem = content.musicItem
            CompletableItem(
                DefaultCardProps(
                    contentId = musicItem.contentId,
                    type = musicItem.type,
                    color = Color(0xFFFA71E4),
                    icon = R.drawable.ic_sound_plan,
                    name = stringProvider.getString(R.string.category_sleep_sounds_title),
                    title = stringProvider.getString(
                            when (musicItem.type) {
                                // Each of the three type switches throws IllegalStateException for
                                // any type other than MUSIC or MIXER, so a new type must be added
                                // to all three.
                                TodayItemType.MUSIC -> R.string.category_sleep_sounds_subtitle
                                TodayItemType.MIXER -> R.string.category_relax_music_title
                                else -> error("Wrong today item type!")
                            }
                    ),
                    description = stringProvider.getString(
                            when (musicItem.type) {
                                TodayItemType.MUSIC -> R.string.plan_sounds_description
                                TodayItemType.MIXER -> R.string.plan_mixer_description
                                else -> error("Wrong today item type!")
                            }
                    ),
                    locked = musicItem.locked,
                    onClick = PropsAction { actionDispatcher.dispatch(AppAction.SelfHelpPlanItemTap(musicItem)) },
                    backgroundColor = Color(musicItem.color.parseColor()).copy(alpha = 1f),
                    imageUrl = uriProvider.resolveUri(
                        when (musicItem.type) {
                            // The drawable is resolved to a URI and stored as a string in
                            // imageUrl. For example, a MIXER item gets the relax music title, the
                            // mixer description and the relax sounds image.
                            TodayItemType.MUSIC -> R.drawable.il_sleep_sounds_large
                            TodayItemType.MIXER -> R.drawable.il_relax_sounds_large
                            else -> error("Wrong today item type!")
                        }
                    ).toString()
                ),
                completed = musicItem.completed
            )
        } else {
            // The loading placeholder uses the sound icon and a sounds loading message, with no
            // completed flag.
            if (content is ContentState.Loading) CompletableItem(
                LoadingCardProps(
                    R.drawable.ic_sound_plan,
                    stringProvider.getString(R.string.self_help_loading_message_sounds)
                )
            ) else null
        }
}
