package pricing

import billing.state.SkuEntry
import com.jalvivo.bettermeditation.billing.model.SkuDetails

/** Maps a store product to its entry with display prices (the promo-code offer's mapper calls it). */
interface SkuDetailsMapper {
    fun map(skuDetails: SkuDetails): SkuEntry
}
