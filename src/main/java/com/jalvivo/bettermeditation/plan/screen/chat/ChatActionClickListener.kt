/*
 * Routes a click to one of three handlers chosen by kind, casting the fragment and target to the
 * types that handler needs. Kind 0 reports that the long chat onboarding was closed and on which
 * page. Kind 1 sends the contact-us feedback. Any other kind updates a purpose's legit-interest
 * consent from a toggle. The casts are unchecked, so whoever builds the listener must pair each
 * kind with the matching fragment and target, or the click throws ClassCastException.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.view.View
import androidx.datastore.preferences.protobuf.f_2
import androidx.fragment.app.Fragment
import chatbinding.FragmentChatLongOnboardingBinding
import com.jalvivo.bettermeditation.appcore.utils.text.getTextString
import com.jalvivo.bettermeditation.profile.screen.feedback.contactus.ContactUsDialogFragment
import com.onetrust.otpublishers.headless.Internal.Event.b_2
import com.onetrust.otpublishers.headless.UI.Helper.g_2
import com.onetrust.otpublishers.headless.UI.fragment.k0_2
import feedbackbinding.ContactUsDialogBinding
import org.json.JSONException
import app.redux.action.AppAction
import app.redux.action.FeedbackAction

class ChatActionClickListener(
    private val kind: Int,
    private val fragment: Fragment,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val binding = target as FragmentChatLongOnboardingBinding
                val fragment = fragment as ChatLongOnboardingFragment
                // currentItem is zero-based, so closing while the third page is shown reports page
                // 3.
                fragment.viewModel.value.stateMachine.dispatch(
                    AppAction.OnChatOnboardingPageClosed(
                        binding.viewPager.currentItem + 1
                    )
                )
            }
            1 -> {
                val binding = target as ContactUsDialogBinding
                val fragment = fragment as ContactUsDialogFragment
                // The feedback text is read from etFeedback when the tap happens. Source, content
                // name and content id come from the fragment's nav args.
                fragment.viewModel.value.stateMachine.dispatch(FeedbackAction.SendEmailTap(fragment.navArgs.value.source, binding.etFeedback.getTextString(), fragment.navArgs.value.contentName, fragment.navArgs.value.contentId))
            }
            else -> {
                val parentPurposeId = target as String
                val fragment = fragment as k0_2

                try {
                    // The checked state is read once, so the update, the event and both follow-up
                    // calls all see the same value.
                    val isChecked = fragment.M0.isChecked
                    fragment.J0.updatePurposeLegitInterest(parentPurposeId, isChecked)
                    val consentChangeEvent = b_2(11).apply {
                        // c gets 1 when the toggle is checked and 0 when it is not, and b gets the
                        // purpose id.
                        c = if (isChecked) 1 else 0
                        b = parentPurposeId
                    }
                    g_2.s(consentChangeEvent, fragment.d1)
                    fragment.D(isChecked, fragment.M0)
                    fragment.y(fragment.M0, true)
                } catch (jsonException: JSONException) {
                    f_2.d(
                        jsonException,
                        StringBuilder("Error in setting subgroup consent parent for parentGroupLegitIntToggle "),
                        6,
                        "OneTrust"
                    )
                }
            }
        }
    }
}
