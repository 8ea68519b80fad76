package home

/**
 * webLinkColor and imagePreview stay plain strings; nothing here parses or validates them.
 */
data class ChatContentItem(
    val title: String,
    val description: String,
    val imagePreview: String,
    val webLinkColor: String
)
