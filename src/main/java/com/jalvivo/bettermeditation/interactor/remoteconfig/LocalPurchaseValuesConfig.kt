/*
 * Holds a list of local purchase responses under the android_fb_purchase_value config key.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import app.pricing.LocalPurchasesResponse

data class LocalPurchaseValuesConfig(override val value: List<LocalPurchasesResponse>) :
    ConfigValue<List<LocalPurchasesResponse>>("android_fb_purchase_value", value)
