/*
 * Maps stored integer indexes to PurchaseType, where 1 gives SUBSCRIPTION and 2 gives IAP; any
 * other value, including 0, throws IllegalArgumentException.
 */
package app.database.converter

import com.jalvivo.bettermeditation.database.entities.PurchaseType

object PurchaseTypeMapper {

    @JvmStatic
    fun fromIndex(index: Int): PurchaseType = when (index) {
        1 -> PurchaseType.SUBSCRIPTION
        2 -> PurchaseType.IAP
        else -> throw IllegalArgumentException("Not a valid purchase type index: $index")
    }
}
