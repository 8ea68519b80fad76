/*
 * Implements g_2: size returns the stored value a unchanged, and equality and hash use only a.
 */
package coil.size

class d_2(val a: f_2) : g_2 {

    override suspend fun size() = a

    override fun equals(other: Any?): Boolean {
        return this === other || other is d_2 && a == other.a
    }

    override fun hashCode() = a.hashCode()
}
