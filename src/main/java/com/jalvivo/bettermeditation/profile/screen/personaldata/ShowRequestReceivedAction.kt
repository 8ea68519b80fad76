/*
 * Emits a message effect through the view model's event dispatcher, using the request-received
 * title and content strings. requestPersonalData runs it when the use case completes, before the
 * stored time is checked.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

import com.jalvivo.bettermeditation.R
import effect.MessageEffect
import io.reactivex.functions.Action
import ui.message.UiMessage

class ShowRequestReceivedAction(
    private val viewModel: ManagePersonalDataViewModel
) : Action {
    override fun run() {
        viewModel.eventDispatcher.emit(
            MessageEffect.ShowMessage(
                UiMessage.ErrorMessage(
                    title = R.string.personal_data_request_received_title,
                    description = R.string.personal_data_request_received_content
                )
            )
        )
    }
}
