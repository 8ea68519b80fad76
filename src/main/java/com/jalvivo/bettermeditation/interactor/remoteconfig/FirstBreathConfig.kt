/*
 * Closed set of three string values for the android_first_breath config key, each a singleton
 * object.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class FirstBreathConfig(
    value: String
) : ConfigValue<String>("android_first_breath", value) {
    object DefaultFirstBreath : FirstBreathConfig("default")
    object ShowFirstBreath : FirstBreathConfig("show")
    object NoConfigFirstBreath : FirstBreathConfig("noconfig")
}
