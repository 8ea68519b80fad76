/*
 * Story item: the Content fields and position, plus author, voiceActing and publisher, each
 * declared nullable.
 */
package app.content2

data class Story(
	override val id: Int,
	override val payable: Boolean,
	override val image: String,
	override val audio: String,

	override val title: String,
	override val description: String,
	override val duration: Double,
	val position: Int,

	val author: String?,
	val voiceActing: String?,
	val publisher: String?
) : Content()
