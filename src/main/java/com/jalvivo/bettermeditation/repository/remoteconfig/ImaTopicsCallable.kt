/*
 * Turns the android_ima_topics remote config entry into a FlowTopicsDataConfig on each call,
 * parsing it as a list of FlowTopicData.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import app.pricing.FlowTopicData
import java.util.concurrent.Callable

class ImaTopicsCallable(@JvmField val store: FirebaseRemoteConfigStore) : Callable<FlowTopicsDataConfig> {

    override fun call(): FlowTopicsDataConfig {
        // The result of buildUrl for this key is the JSON text.
        val json = store.config.buildUrl("android_ima_topics")
        val topics = store.jsonProvider.queryList(FlowTopicData::class.java, json)
        return FlowTopicsDataConfig(topics)
    }
}
