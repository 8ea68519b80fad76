package app.cards

/**
 * Lets announcement props be shown wherever a plan item is expected.
 */
data class AnnouncementItem(val props: AnnouncementCardProps) : PlanItem
