/*
 * Click listener that picks one of three actions by actionType and casts target to the type that
 * action needs, so a mismatched pairing throws on click.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.ClearPlayerAction
import app.redux.action.PurchaseEvent
import android.view.View
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionDialogFragment
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

internal class MultiActionClickListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any value other than 0 or 1 falls to the else branch, which needs an article-search
        // binding as target.
        when (actionType) {
            0 -> (target as DebugPanelFragment).viewModel.stateMachine.dispatch(PurchaseEvent.PurchaseRetryRequested)
            // Type 1 dismisses the dialog before dispatching ClearPlayerAction to its state
            // machine.
            1 -> with(target as ActiveSubscriptionDialogFragment) {
                dismiss()
                viewModel.stateMachine.dispatch(ClearPlayerAction)
            }
            else -> IntercomArticleSearchActivity.i(target as IntercomActivityArticleSearchBinding, view)
        }
    }
}
