/*
 * Closed set of three string values stored under the aa_test_android config key.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class AaTestConfig(value: String) : ConfigValue<String>("aa_test_android", value) {
    object FirstGroup : AaTestConfig("first_group")
    object SecondGroup : AaTestConfig("second_group")
    object NoConfig : AaTestConfig("noconfig")
}
