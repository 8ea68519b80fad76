/*
 * Routes to contact-us, leave-feedback and Play Store destinations through the navigator's
 * controller holder. Each method passes its navigation steps as a block to requestController. The
 * contact-us and Play Store paths can first pop the contact-us and leave-feedback dialogs so that
 * they do not stack up.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource
import app.navigation.actions.ActionShowLeaveFeedback

class FeedbackRouter(private val navigator: FeedbackNavigator) {
    /**
     * Passes an empty content name and id, so the deep link carries only the source.
     */
    fun openContactUs(
        clearDialogs: Boolean,
        contactUsSource: ContactUsSource
    ) = openContactUsDialog(clearDialogs, contactUsSource, "", "")

    fun openContactUsDialog(
        clearDialogs: Boolean,
        contactUsSource: ContactUsSource,
        contentName: String,
        contentId: String
    ) = with(navigator) {
        // Pops both dialogs, including the destinations themselves, before the new one is opened.
        if (clearDialogs) {
            navControllerHolder.requestController {
                it.popBackStack(R.id.dialogContactUs, true)
                it.popBackStack(R.id.dialogLeaveFeedback, true)
            }
        }
        // Fills the contact-us deep-link template with the source's string form, the content name
        // and the id, in that order.
        val uri: Uri = fillUriTemplate(
            stringProvider.getString(R.string.deep_link_contactUs),
            contactUsSource.toString(),
            contentName,
            contentId
        )
        navControllerHolder.requestController {
            it.navigate(uri)
        }
    }

    fun openPlayStore() {
        removeAllDialogs()
        navigator.navControllerHolder.requestController {
            it.navigate(R.id.action_show_play_store)
        }
    }

    fun removeAllDialogs() = navigator.navControllerHolder.requestController {
        it.popBackStack(R.id.dialogContactUs, true)
        it.popBackStack(R.id.dialogLeaveFeedback, true)
    }

    fun openFeedbackDialog(source: DialogFlowSource) = navigator.navControllerHolder.requestController {
        it.navigate(ActionShowLeaveFeedback(source))
    }
}
