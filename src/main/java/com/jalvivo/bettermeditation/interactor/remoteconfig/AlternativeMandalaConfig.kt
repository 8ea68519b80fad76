/*
 * Closed set of four string values for the android_alt_mandala config key, where each singleton
 * object pairs that shared key with one fixed value string.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class AlternativeMandalaConfig(
    value: String
) : ConfigValue<String>("android_alt_mandala", value) {
    object DefaultMandala : AlternativeMandalaConfig("default")
    object Variant1Mandala : AlternativeMandalaConfig("variant1")
    object TimelineMandala : AlternativeMandalaConfig("timeline")
    object NoConfigMandala : AlternativeMandalaConfig("no_config")
}
