/*
 * Converts today-content items between stored entities and domain items; building an entity needs
 * the owning day id from the caller.
 */
package app.mapper

import app.model.input.TodayContentEntity
import home.TodayContentItem

interface TodayItemMapper {
    fun mapItemsToDomain(item: List<TodayContentEntity>): ArrayList<TodayContentItem>

    fun toItemDataModel(item: TodayContentItem, dayId: Int): TodayContentEntity

    fun mapItemsFor(dayId: Int, item: List<TodayContentItem>): ArrayList<TodayContentEntity>
}
