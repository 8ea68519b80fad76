/*
 * Maps purchase group names in stored strings to enum values and parses them back.
 */
package com.jalvivo.bettermeditation.database.entities

enum class PurchaseGroupType(val groupValue: String) {
    FULL("full"),
    MAIN("main"),
    ADDITIONAL("additional"),
    WEB_CONSUMABLE("web_consumable"),
    PREMIUM_PACK("premium_pack"),
    NONE("none")
}

/**
 * A null receiver yields null. Any other string must equal a groupValue exactly and
 * case-sensitively, or it throws: "full" gives FULL, "Full" throws, and "none" gives NONE, not
 * null.
 */
fun String?.toPurchaseGroupType(): PurchaseGroupType? = this?.let {

    PurchaseGroupType.values().firstOrNull { groupType -> groupType.groupValue == it }
        ?: throw IllegalArgumentException("Not a valid group value: $this")
}
