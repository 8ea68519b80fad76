/*
 * Turns the android_fb_purchase_value remote config entry into a LocalPurchaseValuesConfig on each
 * call, parsing it as a list of LocalPurchasesResponse.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.LocalPurchaseValuesConfig
import app.pricing.LocalPurchasesResponse
import java.util.concurrent.Callable

class FbPurchaseValuesCallable(@JvmField val store: FirebaseRemoteConfigStore) : Callable<LocalPurchaseValuesConfig> {
    override fun call(): LocalPurchaseValuesConfig {
        // The result of buildUrl for this key is the JSON that gets parsed.
        val json = store.config.buildUrl("android_fb_purchase_value")
        // Each element is parsed as a LocalPurchasesResponse.
        val values = store.jsonProvider.queryList(LocalPurchasesResponse::class.java, json)
        return LocalPurchaseValuesConfig(values)
    }
}
