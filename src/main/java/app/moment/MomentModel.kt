package app.moment

import gp.b_2

/**
 * Each annotation key is a separate string, so renaming a property keeps its key.
 */
data class MomentModel(
        @b_2("id") val id: Int,
        @b_2("payable") val payable: Boolean,
        @b_2("image") val image: String,
        @b_2("audio") val audio: String,
        @b_2("title") val title: String,
        @b_2("description") val description: String,
        @b_2("duration") val duration: Double,
        @b_2("position") val position: Int,
        @b_2("color") val color: String,
)
