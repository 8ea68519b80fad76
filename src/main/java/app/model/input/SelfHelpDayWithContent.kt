/*
 * Bundles one self-help day with the list of today content attached to it.
 */
package app.model.input

data class SelfHelpDayWithContent(
    val day: SelfHelpDayEntity,
    val contentList: List<TodayContentEntity>
)
