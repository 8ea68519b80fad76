/*
 * Sorts items in one of three orders picked by a SortType and returns a new list, leaving the
 * input unchanged.
 */
package com.jalvivo.bettermeditation.discovery.mapper

import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import app.model.Item

object CourseSorter {
    @JvmStatic
    fun <T : Item> sortCourses(
        courses: List<T>,
        sortType: SortType,
    ): List<T> {
        return when (sortType) {
            // Ascending by count; sortedWith is stable, so items with equal counts keep their
            // input order.
            SortType.DEFAULT -> courses.sortedWith(
                Comparator<T> { v1, v2 ->
                    compareValues(v1.count, v2.count)
                }
            )

            SortType.ALPHABET -> courses.sortedWith(
                Comparator<T> { o1, o2 ->
                    compareValues(o1.title, o2.title)
                }
            )

            // The arguments are swapped, so higher ids come first: ids 3, 7, 5 become 7, 5, 3.
            SortType.NEWEST -> courses.sortedWith(
                Comparator<T> { o1, o2 ->
                    compareValues(o2.id, o1.id)
                }
            )
        }
    }
}
