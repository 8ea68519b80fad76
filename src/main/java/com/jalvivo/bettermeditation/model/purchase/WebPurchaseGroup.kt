package com.jalvivo.bettermeditation.model.purchase

import com.google.gson.annotations.SerializedName

/**
 * Each constant carries its own string through SerializedName, so renaming a constant leaves that string
 * unchanged.
 */
enum class WebPurchaseGroup {
    @SerializedName("general") GENERAL,
    @SerializedName("prime") PRIME,
    @SerializedName("upsell") UPSELL,
    @SerializedName("challenges-package") CHALLENGES_PACKAGE,
    @SerializedName("premium-pack-full") PREMIUM_PACK_FULL,
}
