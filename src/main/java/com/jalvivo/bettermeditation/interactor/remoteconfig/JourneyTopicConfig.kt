/*
 * String value under the android_topic_journey_id key: either one of two fixed objects or any
 * variant string.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class JourneyTopicConfig(
    value: String
): ConfigValue<String>(
    key = "android_topic_journey_id",
    value = value
) {

    /**
     * Equality is by value, so VariantJourney("default") does not equal DefaultJourneyConfig.
     */
    data class VariantJourney(
        override val value: String
    ) : JourneyTopicConfig(
        value = value
    )

    object DefaultJourneyConfig : JourneyTopicConfig(
        value = "default"
    )

    object NoJourneyConfig : JourneyTopicConfig(
        value = "noconfig"
    )
}
