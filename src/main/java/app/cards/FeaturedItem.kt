/*
 * Plan item that wraps any content card props under a title with a starred flag.
 */
package app.cards

data class FeaturedItem(
    val title: String,
    val props: ContentCardProps,
    val stared: Boolean,
) : PlanItem
