/*
 * Immutable sound item with a paid flag, media links, text, duration and position, exposed as
 * JvmField fields.
 */
package media

data class SoundEntity(
    @JvmField val id: Int,
    @JvmField val payable: Boolean,
    @JvmField val image: String,
    @JvmField val audio: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val duration: Double,
    @JvmField val position: Int
)
