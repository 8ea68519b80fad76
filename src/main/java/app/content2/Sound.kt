/*
 * Same shape as Sleep but a separate type, so a Sound never equals a Sleep.
 */
package app.content2

data class Sound(
	override val id: Int,
	override val payable: Boolean,
	override val image: String,
	override val audio: String,

	override val title: String,
	override val description: String,
	override val duration: Double,
	val position: Int
) : Content()
