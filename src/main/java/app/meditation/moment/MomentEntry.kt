/*
 * Holds one moment's id, position, payable flag, image and audio strings, text, duration and
 * color.
 */
package app.meditation.moment

data class MomentEntry(
    val id: Int,
    val position: Int,
    val payable: Boolean,
    val image: String,
    val audio: String,
    val title: String,
    val description: String,
    val duration: Double,
    val color: String,
)
