/*
 * One perk row: a string resource, and whether it is shown bold.
 */
package subscription.upsell.model

import androidx.annotation.StringRes

data class UpsellPerk(
    @StringRes
    val titleRes: Int,
    val isBold: Boolean,
)
