/*
 * Immutable set that remembers insertion order by storing each element's previous and next
 * neighbours as a LinkedValue in a persistent hash map. These links form a doubly linked list
 * threaded through the map. firstElement and lastElement are the list ends, or NoElement when the
 * set is empty. add and remove return new sets and never change this one, and iteration walks the
 * links starting from firstElement.
 */
package persistent

import immutable.PersistentSet
import immutablemap.PersistentHashMap
import kotlin.collections.g_2
import markers.NoElement

/**
 * A persistent set implementation.
 *
 * Under the hood this set uses [PersistentHashMap] as a hashtable.
 */
internal class PersistentOrderedSet<E>(
        val firstElement: Any?,
        val lastElement: Any?,
        val hashMap: PersistentHashMap<E, LinkedValue>
) : g_2<E>(), PersistentSet<E> {

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    /**
     * Duplicates return this unchanged, so order reflects first insertion. Otherwise the old last
     * element's next link is rewritten to the new element, which becomes last with prev set to the
     * old last. For example, adding c to [a, b] gives b.next = c and c = (b, NoElement).
     */
    override fun add(element: E): PersistentOrderedSet<E> {
            if (this.hashMap.containsKey(element)) {
            return this
            }

            return when {
                isEmpty() -> {
                    val newMap = hashMap.put(element, LinkedValue())
                    PersistentOrderedSet(element, element, newMap)
                }
                else -> {
                    val lastValue = hashMap[lastElement as E]
                    val newMap = hashMap
                            .put(lastElement as E, LinkedValue(lastValue!!.prev, element))
                            .put(element, LinkedValue(lastElement, NoElement))

                    PersistentOrderedSet(
                            firstElement,
                            element,
                            newMap
                    )
                }
            }
    }

    /**
     * Drops the element's map entry, then splices its neighbours together and moves first or last
     * if it was an end. For example, removing b from [a, b, c] sets a.next = c and c.prev = a.
     * Absent elements return this.
     */
    override fun remove(element: E): PersistentOrderedSet<E> {
        val oldLinks = hashMap[element] ?: return this

        val prevMap = hashMap
        var newMap = hashMap
        val newHash = newMap.node.remove(element.hashCode(), 0, element)
        if (prevMap.node !== newHash) {
            newMap = if (newHash == null) {
                PersistentHashMap.EMPTY as PersistentHashMap<E, LinkedValue>
            } else {
                PersistentHashMap(newHash, newMap.size - 1)
            }
        }

        val prevElement = oldLinks.prev
        val nextElement = oldLinks.next

        if (prevElement !== NoElement) {
            newMap = newMap.put(prevElement as E, LinkedValue(newMap[prevElement as E]!!.prev, nextElement))
        }

        if (nextElement !== NoElement) {
            newMap = newMap.put(nextElement as E, LinkedValue(prevElement, newMap[nextElement as E]!!.next))
        }

        var newFirst = if (prevElement === NoElement) nextElement else firstElement
        var newLast = if (nextElement === NoElement) prevElement else lastElement
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(hashMap, firstElement)

    companion object {
        val EMPTY = PersistentOrderedSet<Any>(
                NoElement,
                NoElement,
                PersistentHashMap.EMPTY as PersistentHashMap<Any, LinkedValue>
        )

    }
}
