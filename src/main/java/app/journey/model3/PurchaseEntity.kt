package app.journey.model3

import com.jalvivo.bettermeditation.database.entities.PurchaseGroupType
import com.jalvivo.bettermeditation.database.entities.PurchaseType

/**
 * flowTopic is the only nullable field.
 */
data class PurchaseEntity(
    val productId: String,
    val orderId: String,
    val purchaseToken: String,
    val purchaseType: PurchaseType,
    val synced: Boolean,
    val active: Boolean,
    val group: PurchaseGroupType,
    val flowTopic: String?
) {

    /**
     * A new purchase starts unsynced and active with no flow topic. The token fills purchaseToken.
     */
    constructor(
        productId: String,
        orderId: String,
        token: String,
        productType: PurchaseType,
        group: PurchaseGroupType
    ) : this(productId, orderId, token, productType, false, true, group, null)
}
