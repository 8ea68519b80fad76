/*
 * Story item with the same fields as the sleep and sound records, plus nullable author, voice
 * acting and publisher credits.
 */
package media

data class StoryEntity(
    @JvmField val id: Int,
    @JvmField val payable: Boolean,
    @JvmField val image: String,
    @JvmField val audio: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val duration: Double,
    @JvmField val position: Int,
    @JvmField val author: String?,
    @JvmField val voiceActing: String?,
    @JvmField val publisher: String?
)
