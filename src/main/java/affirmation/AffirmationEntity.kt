/*
 * Holds one affirmation record and compares instances by all four fields, so equal ids alone do
 * not make two records equal.
 */
package affirmation

class AffirmationEntity(
    val id: Int,
    val createdTime: Long,
    val title: String,
    val isViewed: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffirmationEntity) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (createdTime != other.createdTime) return false
        return isViewed == other.isViewed
    }

    /**
     * Mixes the fields in the same order as equals with factor 31, the viewed flag adding 1 or 0,
     * so equal records hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + if (isViewed) 1 else 0
        return result
    }

    override fun toString(): String =
        "AffirmationEntity(id=$id, title=$title, createdTime=$createdTime, isViewed=$isViewed)"
}
