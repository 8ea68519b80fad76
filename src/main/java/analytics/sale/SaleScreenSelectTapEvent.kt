/*
 * Describes a product-select tap on the sale screen, adding the chosen product id to fixed screen
 * and sale-type labels.
 */
package analytics.sale

import analytics.AnalyticsEvent

internal data class SaleScreenSelectTapEvent(
    val productId: String
) : AnalyticsEvent(
    category = "moments",
    action = "sale_screen_select_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment",
        "product_id" to productId
    )
)
