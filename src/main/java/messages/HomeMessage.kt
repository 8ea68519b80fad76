package messages

import ui.message.UiMessage

/** One-off messages of the home screen, which the activity shows as they come. */
sealed class HomeMessage {
    data class ShowMessage(val message: UiMessage) : HomeMessage()
}
