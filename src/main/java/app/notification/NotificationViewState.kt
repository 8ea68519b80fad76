/*
 * Holds everything the notification view shows. EMPTY is a shared default instance that callers
 * can change with copy().
 */
package app.notification

data class NotificationViewState(
    val title: String,
    val description: String,
    val imageUrl: String,
    val needSecondaryControl: Boolean,
    val canSwipe: Boolean,
    val removeNotification: Boolean,
    val background: Int,
) {

    companion object {

        /**
         * The default has empty texts, can be swiped, is set to be removed, and has background -1.
         */
        val EMPTY = NotificationViewState(
            title = "",
            description = "",
            imageUrl = "",
            needSecondaryControl = false,
            canSwipe = true,
            removeNotification = true,
            background = -1,
        )
    }
}
