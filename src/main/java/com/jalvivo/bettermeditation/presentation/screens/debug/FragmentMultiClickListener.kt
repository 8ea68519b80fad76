package com.jalvivo.bettermeditation.presentation.screens.debug

import app.redux.action.ClearSoundAction
import app.redux.action.NoOpPlayerEventListener2
import analytics.profile.PersonalDataTapEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.ManagePersonalDataFragment
import com.onetrust.otpublishers.headless.UI.fragment.h_2
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

/**
 * As with the other listeners here, actionType must match the fragment's class or the cast throws.
 * Values 0 to 2 are explicit, and the rest go to ArticleFragment.
 */
internal class FragmentMultiClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (fragment as DebugPanelFragment).viewModel.stateMachine.dispatch(NoOpPlayerEventListener2)
            1 -> {
                val model = (fragment as ManagePersonalDataFragment).viewModel
                // Tracking runs before the dispatch, so the event is logged even if handling the
                // action throws.
                model.profileAnalytics.analytics.track(PersonalDataTapEvent("delete"))
                model.stateMachine.dispatch(ClearSoundAction)
            }
            2 -> (fragment as h_2).d()
            else -> ArticleFragment.s(fragment as ArticleFragment, view)
        }
    }
}
