/*
 * Converts today-content items between entity and domain form, field by field. Status and type are
 * matched across the two enum families by their numeric ids, and fall back to the undefined values
 * when there is no match. Duration is stored as text and read back as an integer.
 */
package app.mapper

import app.model.input.TodayContentEntity
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityStatus
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityType
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.TodayContentItem

class TodayItemMapperImpl : TodayItemMapper {

    override fun mapItemsToDomain(item: List<TodayContentEntity>): ArrayList<TodayContentItem> {
        val result = ArrayList<TodayContentItem>(item.size)

        item.forEach {
            // Unknown ids fall back to the undefined values
            val statusId = it.status.statusId
            // Each item does a linear search over all enum values. An id with no match keeps the
            // item in place but marks it as undefined rather than dropping it.
            val status = TodayItemStatus.values().firstOrNull { value -> value.statusId == statusId }
                ?: TodayItemStatus.UNDEFINED_STATUS
            val typeId = it.type.typeId
            val type = TodayItemType.values().firstOrNull { value -> value.typeId == typeId }
                ?: TodayItemType.UNDEFINED_TYPE
            // duration.toInt() throws NumberFormatException if the stored text is not a whole
            // number, so one such row fails the whole call.
            result.add(
                TodayContentItem(
                    completed = it.completed,
                    status = status,
                    contentId = it.contentId,
                    name = it.name,
                    type = type,
                    previewImageUrl = it.previewImageUrl,
                    description = it.description,
                    duration = it.duration.toInt(),
                    color = it.color,
                    paid = it.paid,
                    finishedSubContentCount = it.finishedSubContentCount
                )
            )
        }

        return result
    }

    /**
     * dayId is not part of the domain item, so the caller supplies it; mapItemsFor passes the same
     * day id for every item.
     */
    override fun toItemDataModel(item: TodayContentItem, dayId: Int): TodayContentEntity {
        // Unknown ids fall back to the undefined values
        val statusId = item.status.statusId
        val status = TodayItemEntityStatus.values().firstOrNull { value -> value.statusId == statusId }
            ?: TodayItemEntityStatus.UNDEFINED_STATUS
        val typeId = item.type.typeId
        val type = TodayItemEntityType.values().firstOrNull { value -> value.typeId == typeId }
            ?: TodayItemEntityType.UNDEFINED_TYPE
        // Duration goes back to its string form, so 600 becomes "600".
        return TodayContentEntity(
            status = status,
            type = type,
            dayId = dayId,
            completed = item.completed,
            contentId = item.contentId,
            name = item.name,
            description = item.description,
            color = item.color,
            previewImageUrl = item.previewImageUrl,
            duration = item.duration.toString(),
            paid = item.paid,
            finishedSubContentCount = item.finishedSubContentCount
        )
    }

    /**
     * The output keeps input order, and an empty list gives an empty result.
     */
    override fun mapItemsFor(dayId: Int, item: List<TodayContentItem>): ArrayList<TodayContentEntity> {
        val result = ArrayList<TodayContentEntity>(item.size)

        item.forEach {
            result.add(toItemDataModel(it, dayId))
        }

        return result
    }
}
