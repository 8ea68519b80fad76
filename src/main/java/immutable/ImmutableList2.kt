/*
 * Holds elements in a raw Object array; EMPTY is one shared zero-length instance.
 */
package immutable

class ImmutableList2<E>(@JvmField val buffer: Array<Any?>) {
    companion object {
        @JvmField
        val EMPTY = ImmutableList2<Any?>(arrayOf())
    }
}
