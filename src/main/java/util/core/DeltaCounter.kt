package util.core

/**
 * Counter that always starts at zero; the constructor argument is not stored.
 */
class DeltaCounter(@Suppress("UNUSED_PARAMETER") initialCount: Int) {
    @JvmField
    var count: Int = 0

    constructor() : this(0)

    /**
     * Equality and hashCode follow the mutable count, so changing it breaks hash-based lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeltaCounter) {
            return false
        }
        return count == other.count
    }

    override fun hashCode(): Int = count.hashCode()

    override fun toString(): String = "DeltaCounter(count=$count)"
}
