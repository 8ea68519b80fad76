/*
 * Contract for turning a SKU item into its localized form, given store details and whether related
 * purchases exist.
 */
package app.localize

import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import com.jalvivo.bettermeditation.billing.model.SkuItem

interface SkuStateMapper {
    fun resolveSkuState(
        skuItem: SkuItem,
        skuDetails2: List<SkuDetails2>,
        hasRelatedPurchases: Boolean
    ): SkuItem.LocalizedSkuItem
}
