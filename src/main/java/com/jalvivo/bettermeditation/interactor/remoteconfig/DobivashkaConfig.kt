/*
 * Closed set of three string values stored under one shared config key, so a when over these
 * objects can be checked as exhaustive.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class DobivashkaConfig(
    value: String,
) : ConfigValue<String>(
    "wl_android_su_ss_with_x_and_dobivashka",
    value
) {
    object Dobivashka1419 : DobivashkaConfig("onb_dobivashka_14_19")
    object DobivashkaX : DobivashkaConfig("onb_dobivashka_x")
    object DefaultDobivashka : DobivashkaConfig("default")
}
