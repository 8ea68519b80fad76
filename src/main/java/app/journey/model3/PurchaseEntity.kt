/*
 * Describes one purchase by product, order and token, with its type, group, sync and active flags
 * and an optional flow topic.
 */
package app.journey.model3

import com.jalvivo.bettermeditation.database.entities.PurchaseGroupType
import com.jalvivo.bettermeditation.database.entities.PurchaseType

data class PurchaseEntity(
    @JvmField val productId: String,
    @JvmField val orderId: String,
    @JvmField val purchaseToken: String,
    @JvmField val purchaseType: PurchaseType,
    @JvmField val synced: Boolean,
    @JvmField val active: Boolean,
    @JvmField val group: PurchaseGroupType,
    @JvmField val flowTopic: String?
) {

    /**
     * Short form for a new purchase: synced starts false, active starts true and flowTopic null;
     * token fills purchaseToken and productType fills purchaseType.
     */
    constructor(
        productId: String,
        orderId: String,
        token: String,
        productType: PurchaseType,
        group: PurchaseGroupType
    ) : this(productId, orderId, token, productType, false, true, group, null)
}
