/*
 * Walks a PersistentOrderedSet in insertion order by following next links from the first element,
 * counting steps against the map size to know when to stop. A missing map entry for the current
 * element means its hash changed after insertion, and that raises ConcurrentModificationException.
 */
package persistent

import immutablemap.PersistentHashMap
import java.util.ConcurrentModificationException

internal class PersistentOrderedSetIterator<E>(map: PersistentHashMap<E, LinkedValue>, nextElement: Any?) : Iterator<E> {

    val map: Map<E, LinkedValue> = map

    internal var index: Int = 0

    internal var nextElement: Any? = nextElement

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val element = nextElement as E
        index++
        val next = map[element]
        if (next == null) {
            throw ConcurrentModificationException("Hash code of an element ($element) has changed after it was added to the persistent set.")
        } else {
            nextElement = next.next
        }
        return element
    }

}
