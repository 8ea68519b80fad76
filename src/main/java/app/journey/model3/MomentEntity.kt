/*
 * Holds one moment's data: paid flag, image, audio, title, description, duration, sort position
 * and color string.
 */
package app.journey.model3

data class MomentEntity(
    @JvmField val id: Int,
    @JvmField val payable: Boolean,
    @JvmField val image: String,
    @JvmField val audio: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val duration: Double,
    @JvmField val position: Int,
    @JvmField val color: String
)
