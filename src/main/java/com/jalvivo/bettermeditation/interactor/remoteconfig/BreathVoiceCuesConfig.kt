/*
 * Values for the android_breath_voice_cues_preselect key: all four objects share that key, and
 * each carries one fixed string that callers compare or send.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class BreathVoiceCuesConfig(
    value: String
): ConfigValue<String>(
    key = "android_breath_voice_cues_preselect",
    value = value
) {
    object MaleVoiceConfig: BreathVoiceCuesConfig(
        value = "male"
    )

    object FemaleVoiceConfig: BreathVoiceCuesConfig(
        value = "female"
    )

    object VoiceCuesOffConfig: BreathVoiceCuesConfig(
        value = "off"
    )

    object NoVoiceConfig: BreathVoiceCuesConfig(
        value = "no_config"
    )

}
