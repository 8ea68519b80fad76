package app.cards

/**
 * Lets announcement props be used wherever a CardItem is expected.
 */
data class AnnouncementItem(val props: AnnouncementCardProps) : CardItem
