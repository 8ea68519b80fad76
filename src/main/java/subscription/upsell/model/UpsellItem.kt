/*
 * Display state for one plan card; the resource annotations let lint check the ids, and prices and
 * discount arrive as ready-formatted strings.
 */
package subscription.upsell.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UpsellItem(
    val id: String,
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val titleRes: Int,
    val formattedFullPrice: String,
    val formattedPrice: String,
    val subtitle: String,
    val discount: String,
    val isSelected: Boolean,
    val isMonthOnly: Boolean,
)
