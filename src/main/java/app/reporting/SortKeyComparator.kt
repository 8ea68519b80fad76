/*
 * Orders values by mode. Mode 0 compares Reports by timestamp, newest first with null timestamps
 * ahead. Any other mode compares SortableItems by ascending sortKey.
 */
package app.reporting

import items.SortableItem

class SortKeyComparator(val mode: Int) : Comparator<Any> {
    override fun compare(obj1: Any, obj2: Any): Int {
        when (mode) {
            0 -> {
                // Reports without a timestamp come first, the rest newest first
                val report1 = obj1 as Report
                val report2 = obj2 as Report
                // Every object compared must be of the mode's type, or the cast throws. If only
                // report1 lacks a timestamp the result is -1, and if both lack one it is 0.
                val date1 = report1.timestamp ?: return if (report2.timestamp == null) 0 else -1
                val date2 = report2.timestamp ?: return 1
                // The operands are reversed for descending order, so 10 sorts before 5.
                return date2.compareTo(date1)
            }
            else -> {
                val item1 = obj1 as SortableItem
                val item2 = obj2 as SortableItem
                return item1.sortKey.compareTo(item2.sortKey)
            }
        }
    }
}
