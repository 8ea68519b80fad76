package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.OnboardingAction
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragment
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

/**
 * 0 backs out of the debug panel, 1 finishes onboarding, and other values delegate to
 * ArticleFragment. Casts must match.
 */
internal class FragmentNavClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (fragment as DebugPanelFragment).requireActivity().onBackPressed()
            1 -> (fragment as OnboardingItemsFragment).viewModel.stateMachine.dispatch(OnboardingAction.Done)
            else -> ArticleFragment.q(fragment as ArticleFragment, view)
        }
    }
}
