/*
 * Converts self-help days and their content between the stored form and the home-screen form, one
 * day at a time or as lists.
 */
package app.mapper

import app.model.input.SelfHelpDayWithContent
import home.SelfHelpDayItem

interface TodayContentMapper {
    fun mapTodayContents(item: List<SelfHelpDayWithContent>): ArrayList<SelfHelpDayItem>
    fun toDataModel(item: SelfHelpDayItem): SelfHelpDayWithContent
    fun toContentModel(item: SelfHelpDayWithContent): SelfHelpDayItem
}
