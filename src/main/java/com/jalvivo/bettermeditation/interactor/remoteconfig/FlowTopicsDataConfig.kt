/*
 * List value under the android_ima_topics key; the empty default is what FlowTopicsUseCase emits
 * on error.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import app.pricing.FlowTopicData

data class FlowTopicsDataConfig(
    override val value: List<FlowTopicData> = emptyList()
) : ConfigValue<List<FlowTopicData>>(
    key = "android_ima_topics",
    value = value
)
