/*
 * Immutable value pairing a media id with its mute flag and volume, where equality compares all
 * three.
 */
package app.mixer

data class MixerOption(val isMuted: Boolean, val volume: Float, val mediaId: Int)
