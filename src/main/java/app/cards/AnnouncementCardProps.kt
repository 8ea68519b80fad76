/*
 * Announcement card data: a title, an image URL and a click action.
 */
package app.cards

import app.props.PropsAction

data class AnnouncementCardProps(
    val title: String,
    val imageUrl: String,
    val onClick: PropsAction<() -> Unit>
) : CardProps
