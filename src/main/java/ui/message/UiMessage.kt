/*
 * UI message state: hidden, an error with Int title and description, or info.
 */
package ui.message

sealed class UiMessage {
    object Hidden : UiMessage()
    data class ErrorMessage(val title: Int, val description: Int) : UiMessage()
    data class InfoMessage(val title: Int) : UiMessage()
}
