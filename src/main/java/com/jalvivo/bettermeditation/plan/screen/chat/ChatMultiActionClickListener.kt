package com.jalvivo.bettermeditation.plan.screen.chat

import android.view.View
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.profile.screen.feedback.feedback.LeaveFeedbackDialogFragment
import com.google.android.exoplayer2.ui.d_2
import app.redux.action.AppAction
import app.redux.action.FeedbackAction

class ChatMultiActionClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as ChatOnboardingFragment
                fragment.viewModel.value.stateMachine.dispatch(AppAction.ChatOnbScreenClosed)
            }
            1 -> {
                val fragment = target as LeaveFeedbackDialogFragment
                fragment.viewModel.value.stateMachine.dispatch(FeedbackAction.LeaveFeedbackTap(fragment.navArgs.value.source))
            }
            // The target is an inner adapter; the work is done on its enclosing view.
            else -> with((target as d_2.a_2).`this$0$`) {
                val player = W0
                if (player != null && player.l0(29)) {
                    val parameters = W0.w0()
                    W0.o0(
                        parameters.a()
                            .b(1)
                            .g(1)
                            .a()
                    )

                    f.b[1] = resources.getString(R.string.exo_track_selection_auto)
                    v.dismiss()
                }
            }
        }
    }
}
