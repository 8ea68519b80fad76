/*
 * Bundles four remote-config values into one state object, each defaulting to an empty or
 * no-config value. Equality is field by field, so two instances match only when all four configs
 * match by their own equals.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.FlowTopicsDataConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig

class ConfigState constructor(
    val flowTopicConfig: JourneyTopicConfig = JourneyTopicConfig.NoJourneyConfig,
    val flowTopicsConfigData: FlowTopicsDataConfig = FlowTopicsDataConfig(emptyList()),
    val announcementsConfig: AnnouncementsConfig = AnnouncementsConfig(),
    val voiceCuesConfig: BreathVoiceCuesConfig = BreathVoiceCuesConfig.NoVoiceConfig,
) {
    /**
     * Identity is checked first, then the fields in declaration order, returning false at the
     * first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigState) return false

        if (flowTopicConfig != other.flowTopicConfig) return false
        if (flowTopicsConfigData != other.flowTopicsConfigData) return false
        if (announcementsConfig != other.announcementsConfig) return false
        if (voiceCuesConfig != other.voiceCuesConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // The same 31-multiplier fold over the fields equals compares, so equal instances hash
        // alike as long as each config's hashCode agrees with its equals.
        var result = flowTopicConfig.hashCode()
        result = 31 * result + flowTopicsConfigData.hashCode()
        result = 31 * result + announcementsConfig.hashCode()
        result = 31 * result + voiceCuesConfig.hashCode()
        return result
    }

    /**
     * All four fields land on one line; the + joins only split the source.
     */
    override fun toString(): String {
        return "ConfigState(flowTopicConfig=$flowTopicConfig, " +
                "flowTopicsConfigData=$flowTopicsConfigData, " +
                "announcementsConfig=$announcementsConfig, " +
                "voiceCuesConfig=$voiceCuesConfig)"
    }
}
