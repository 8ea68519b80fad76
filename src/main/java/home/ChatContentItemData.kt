package home

/**
 * color and previewUrl stay plain strings; nothing here parses or validates them.
 */
data class ChatContentItemData(
    val name: String,
    val description: String,
    val previewUrl: String,
    val color: String
)
