/*
 * Config under android_topic_lannorix: either a fixed noconfig object or a variant carrying any
 * string.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class LannorixTopicConfig(
    value: String
) : ConfigValue<String>("android_topic_lannorix", value) {

    object NoConfigTopic : LannorixTopicConfig("noconfig")

    data class VariantTopic(
        override val value: String
    ) : LannorixTopicConfig(value)
}
