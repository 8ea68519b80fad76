/*
 * Handles the dialog's close icon by dispatching ContactUsCloseTap through the fragment's shared
 * view model. The action carries only the navigation source, read at click time.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.contactus

import android.view.View
import app.redux.action.FeedbackAction

class SendFeedbackClickListener(
    private val fragment: ContactUsDialogFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            viewModel.stateMachine.dispatch(
                FeedbackAction.ContactUsCloseTap(
                    source = navArgs.source
                )
            )
        }
    }
}
