/*
 * Converts self-help days by copying the day id and creation time and passing each day's content
 * list to the item mapper. List conversion calls toContentModel for each day and keeps input
 * order.
 */
package app.mapper

import app.model.input.SelfHelpDayEntity
import app.model.input.SelfHelpDayWithContent
import home.SelfHelpDayItem

class TodayContentMapperImpl(
    private val todayContentMapper: TodayItemMapper
) : TodayContentMapper {
    override fun mapTodayContents(item: List<SelfHelpDayWithContent>): ArrayList<SelfHelpDayItem> {
        val result = ArrayList<SelfHelpDayItem>(item.size)

        item.forEach {
            result.add(toContentModel(it))
        }

        return result
    }

    /**
     * The day id is passed down so that every content entity is tied to the day it belongs to.
     */
    override fun toDataModel(item: SelfHelpDayItem): SelfHelpDayWithContent {
        return SelfHelpDayWithContent(
            day = SelfHelpDayEntity(
                dayId = item.dayId,
                createdAt = item.createdAt
            ),
            contentList = todayContentMapper.mapItemsFor(item.dayId, item.content)
        )
    }

    override fun toContentModel(item: SelfHelpDayWithContent): SelfHelpDayItem {
        return SelfHelpDayItem(
            dayId = item.day.dayId,
            content = todayContentMapper.mapItemsToDomain(item.contentList),
            createdAt = item.day.createdAt
        )
    }
}
