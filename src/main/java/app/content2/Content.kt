/*
 * Sealed parent of Sleep, Sound and Story, declaring the fields every subclass supplies.
 */
package app.content2

sealed class Content {
	abstract val id: Int
	abstract val payable: Boolean
	abstract val image: String
	abstract val audio: String

	abstract val title: String
	abstract val description: String
	abstract val duration: Double
}
