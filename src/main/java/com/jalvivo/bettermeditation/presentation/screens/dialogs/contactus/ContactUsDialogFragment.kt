/*
 * Contact-support dialog that serves as the view for ContactUsPresenter. onViewCreated registers
 * the fragment with the presenter, sends every user edit of the feedback field to a
 * MessageConsumer, and wires the close and send buttons. The presenter calls back through
 * setSubmitEnabled and sendEmail. sendEmail turns a ContactUsEmailData into a mailto intent whose
 * subject depends on the source screen and whose body comes from EmailBodyBuilder. onDestroyView
 * undoes the registration and hides the keyboard before the base teardown runs.
 */
package com.jalvivo.bettermeditation.presentation.screens.dialogs.contactus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.constraintlayout.motion.widget.x_2
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import closedialog.CloseClickListener
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.breathing.screen.list.MessageConsumer
import com.jalvivo.bettermeditation.databinding.ContactUsDialogBinding
import com.jalvivo.bettermeditation.presentation.base.BaseViewBindingFragment
import com.jakewharton.rxbinding3.widget.textChanges
import contactemail.ContactUsEmailData
import dagger.hilt.android.AndroidEntryPoint
import emailbody.EmailBodyBuilder
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@AndroidEntryPoint
class ContactUsDialogFragment :
    BaseViewBindingFragment<ContactUsDialogBinding>(inflater = ContactUsDialogBinding::inflate),
    ContactUsView {

    private val args: ContactUsDialogFragmentArgs by navArgs()

    @Inject
    lateinit var presenter: ContactUsPresenter

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding!!.tvSendFeedback.isEnabled = isEnabled
    }

    override fun sendEmail(dataEmail: ContactUsEmailData) {
        var emailIntent = Intent(Intent.ACTION_SENDTO)

        // SETTINGS gets its own subject, and the other three sources share the feedback subject.
        // Because this when is used as an expression, a new ContactUsSource constant will not
        // compile until it is added to a branch.
        val title: String = when (dataEmail.source) {
            ContactUsSource.SETTINGS -> getString(R.string.dialog_contact_us_email_title_from_settings)

            ContactUsSource.FEEDBACK,
            ContactUsSource.JOURNEYS,
            ContactUsSource.BREATH,

            -> getString(R.string.dialog_contact_us_email_title_from_feedback)
        }

        emailIntent.type = "text/plain"
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            title,
        )
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(getString(R.string.support_email))
        )

        // The subject and body are percent-encoded so that spaces, ampersands or question marks
        // cannot break the query; for example, a body of "a&b" becomes "a%26b". The same body is
        // also attached as EXTRA_TEXT for clients that read extras instead of the URI.
        val uriText =
            String.format(
                "mailto:%s?subject=%s&body=%s",
                getString(R.string.support_email),
                Uri.encode(title),
                Uri.encode(EmailBodyBuilder.buildBody(
                    info = dataEmail.info,
                    deviceDetailList = dataEmail.details
                ))
            )

        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            EmailBodyBuilder.buildBody(info = dataEmail.info, deviceDetailList = dataEmail.details)
        )

        val uri: Uri = Uri.parse(uriText)

        emailIntent.data = uri
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // If no installed app handles the mailto intent, startActivity throws
        // ActivityNotFoundException and the user sees a toast instead of a crash.
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                getString(R.string.error_no_email_client),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onDestroyView() {
        // The presenter is detached first so that none of its callbacks reach this view while the
        // view is being torn down.
        presenter.detachView()

        // Hides any keyboard opened for the feedback field. The view may already be null here,
        // hence the safe call on its window token.
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view?.windowToken, 0)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is attached before the listeners are wired, so events raised by the code
        // below reach a presenter that already holds this view.
        presenter.view = this

        binding!!.ivCloseDialog.setOnClickListener(CloseClickListener(this))

        // skipInitialValue drops the text that textChanges emits on subscription, so only real
        // edits reach the consumer. The subscription goes into compositeDisposable to be disposed
        // with the others.
        binding!!.etFeedback.textChanges()
            .skipInitialValue()
            .subscribe(MessageConsumer(this))
            .addTo(compositeDisposable)

        binding!!.tvSendFeedback.setOnClickListener(
            sendfeedback.SendFeedbackClickListener(
                this,
                binding!!
            )
        )

        // Posted to the field's message queue, so x_2 runs later on the UI thread, after
        // onViewCreated has returned.
        binding!!.etFeedback.post(
            x_2(
                binding!!,
                this
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
