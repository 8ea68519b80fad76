/*
 * Holds one mixer sound's title, volume, mute, payment flag and URL.
 */
package ui.sound

data class SoundMixerItem(
    val id: Int,
    val title: String,
    val volume: Float,
    val isPayable: Boolean,
    val isMuted: Boolean,
    val url: String
)
