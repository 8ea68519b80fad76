/*
 * Sleep item with the shared Content fields plus a position; data-class equality compares all
 * eight.
 */
package app.content2

data class Sleep(
	override val id: Int,
	override val payable: Boolean,
	override val image: String,
	override val audio: String,

	override val title: String,
	override val description: String,
	override val duration: Double,
	val position: Int
) : Content()
