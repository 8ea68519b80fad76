/*
 * Sealed feedback actions, each tagged with the dialog-flow or contact-us source that produced it,
 * so one handler can tell the entry points apart.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import com.jalvivo.bettermeditation.redux.core.model.feedback.DialogFlowSource

sealed class FeedbackAction : Action {
  data class LeaveFeedbackTap(val source: DialogFlowSource) : FeedbackAction()

  data class RateAppTap(val source: DialogFlowSource) : FeedbackAction()

  data class LeaveFeedbackDialogOpened(val source: DialogFlowSource) : FeedbackAction()

  data class LeaveFeedbackCloseTap(val source: DialogFlowSource) : FeedbackAction()

  data class ContactUsCloseTap(val source: ContactUsSource) : FeedbackAction()

  /**
   * This is the only action with payload beyond its source: the typed message plus the content
   * name and id, all non-null strings.
   */
  data class SendEmailTap(
    val source: ContactUsSource,
    val message: String,
    val contentName: String,
    val contentId: String,
  ) : FeedbackAction()
}
