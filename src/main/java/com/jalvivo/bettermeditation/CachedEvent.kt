/*
 * Represents one event as a category, an action, string labels and two optional numeric sums.
 * Equality and hashing cover all five fields, so identical events match as map keys or in sets.
 */
package com.jalvivo.bettermeditation

class CachedEvent(
        val category: String,
        val action: String,
        val labels: Map<String, String>,
        val toSum: Double?,
        val valueToSum: Double?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedEvent) return false

        if (category != other.category) return false
        if (action != other.action) return false
        if (labels != other.labels) return false
        if (toSum != other.toSum) return false
        if (valueToSum != other.valueToSum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + labels.hashCode()
        // A null sum contributes 0 to the hash, as 0.0 does, but equals still tells null and 0.0
        // apart.
        result = 31 * result + (toSum?.hashCode() ?: 0)
        result = 31 * result + (valueToSum?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CachedEvent(category=$category, action=$action, labels=$labels, toSum=$toSum, valueToSum=$valueToSum)"
    }

}
