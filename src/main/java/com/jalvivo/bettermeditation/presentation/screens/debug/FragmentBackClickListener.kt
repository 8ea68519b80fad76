package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.SyncAction3
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataFragment
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

/**
 * 0 expects DebugPanelFragment, 1 ManagePersonalDataFragment, and other values ArticleFragment.
 * Any other pairing throws on click.
 */
internal class FragmentBackClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (fragment as DebugPanelFragment).viewModel.stateMachine.dispatch(SyncAction3)
            1 -> ManagePersonalDataFragment.requestPersonalData(fragment as ManagePersonalDataFragment)
            else -> ArticleFragment.t(fragment as ArticleFragment, view)
        }
    }
}
