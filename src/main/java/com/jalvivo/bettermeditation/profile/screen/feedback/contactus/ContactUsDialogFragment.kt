/*
 * Shows the contact-us dialog with a feedback text field, a send button and a close icon. Both
 * taps become FeedbackAction values dispatched through the activity-scoped view model's
 * stateMachine, tagged with the navigation arguments. A text-change subscription keeps the send
 * button's enabled state in step with the field.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.contactus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.appcore.utils.rx.addTo
import com.jalvivo.bettermeditation.appcore.utils.text.showKeyboard
import app.redux.action.FeedbackAction
import com.jalvivo.bettermeditation.appcore.utils.text.getTextString
import com.jalvivo.bettermeditation.profile.databinding.ContactUsDialogBinding
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import javax.inject.Inject
import viewmodel.ViewModelFactoryAdapter

@AndroidEntryPoint
class ContactUsDialogFragment : BaseContactUsDialogFragment<ContactUsDialogBinding>(
    ContactUsDialogBinding::inflate
) {

    @Inject
    lateinit var viewModelProvider: Provider<ContactUsViewModel>
    /**
     * Scoped to the activity, so other fragments of that activity share this instance, which is
     * built from the injected provider.
     */
    val viewModel by activityViewModels<ContactUsViewModel> { ViewModelFactoryAdapter(viewModelProvider) }
    val navArgs: ContactUsDialogFragmentArgs by navArgs()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            ivCloseDialog.setOnClickListener(SendFeedbackClickListener(this@ContactUsDialogFragment))
            // The send button is only enabled while the feedback text is not empty
            disposables.add(
                etFeedback.textChanges().skipInitialValue().subscribe {
                    binding.tvSendFeedback.isEnabled = it.isNotEmpty()
                }
            )
            // Reads the text at tap time and pairs it with source, contentName and contentId from
            // the navigation arguments.
            tvSendFeedback.setOnClickListener { viewModel.stateMachine.dispatch(FeedbackAction.SendEmailTap(navArgs.source, etFeedback.getTextString(), navArgs.contentName, navArgs.contentId)) }

            // Posted so the keyboard is requested only after the field is attached to the window.
            etFeedback.post { etFeedback.showKeyboard() }
        }
    }
}
