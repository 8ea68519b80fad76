/*
 * Effects that either do nothing or show one UiMessage.
 */
package effect

import ui.message.UiMessage

sealed class MessageEffect : Effect {
    object NoOp : MessageEffect()
    data class ShowMessage(
        val message: UiMessage
    ) : MessageEffect()
}
