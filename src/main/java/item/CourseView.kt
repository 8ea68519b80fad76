package item

import app.model.Item

/**
 * A course card that the course sorter orders: its count is its position in the list, as for
 * the singles' cards.
 */
interface CourseView : Item {
    val position: Int
    override val count: Int get() = position
}
