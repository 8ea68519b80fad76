/*
 * Groups a day id and its list of TodayContentItem entries with a createdAt value.
 */
package home

data class SelfHelpDayItem(
    val dayId: Int,
    val content: List<TodayContentItem>,
    val createdAt: Long
)
