package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.FbPurchaseValueConfig
import app.pricing.LocalPurchasesResponse
import java.util.concurrent.Callable

class FbPurchaseValuesCallable(@JvmField val store: RemoteConfigFirebaseStoreImpl) : Callable<Any> {
    override fun call(): Any {
        // The key must match the remote parameter name exactly. Any parse exception propagates out
        // of call.
        val json = store.config.getString("android_fb_purchase_value")
        val values = store.jsonProvider.fromJson(LocalPurchasesResponse::class.java, json)
        return FbPurchaseValueConfig(values)
    }
}
