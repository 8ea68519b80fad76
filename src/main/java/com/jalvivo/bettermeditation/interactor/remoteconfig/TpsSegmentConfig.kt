/*
 * Value for the android_tps_segment key; its only subtype, SegmentConfig, wraps any string.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class TpsSegmentConfig(
    value: String
): ConfigValue<String>(
    key = "android_tps_segment",
    value = value
) {

    data class SegmentConfig(
        override val value: String
    ): TpsSegmentConfig(
        value = value
    )

}
