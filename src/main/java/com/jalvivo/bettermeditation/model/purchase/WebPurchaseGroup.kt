package com.jalvivo.bettermeditation.model.purchase

import gp.b_2

/**
 * Each constant carries its own string through b_2, so renaming a constant leaves that string
 * unchanged.
 */
enum class WebPurchaseGroup {
    @b_2("general") GENERAL,
    @b_2("prime") PRIME,
    @b_2("upsell") UPSELL,
    @b_2("challenges-package") CHALLENGES_PACKAGE,
    @b_2("premium-pack-full") PREMIUM_PACK_FULL,
}
