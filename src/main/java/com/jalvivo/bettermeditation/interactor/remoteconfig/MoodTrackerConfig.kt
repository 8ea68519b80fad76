package com.jalvivo.bettermeditation.interactor.remoteconfig

sealed class MoodTrackerConfig(
    value: String
) : ConfigValue<String>("android_mood_tracker", value) {
    /**
     * Variants share one key. The no-config value here is spelled "no_config".
     */
    object DefaultMoodTracker : MoodTrackerConfig("default")
    object TestMoodTracker : MoodTrackerConfig("test")
    object NoConfigMoodTracker : MoodTrackerConfig("no_config")
}
