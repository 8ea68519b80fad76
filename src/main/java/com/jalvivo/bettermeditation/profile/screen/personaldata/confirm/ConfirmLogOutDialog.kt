/*
 * Log-out confirmation dialog with three buttons, and every one of them dismisses it. The yes and
 * no buttons first dispatch a different PlayerEvent to the ProfileViewModel's state machine. The
 * close icon only dismisses. The base class inflates the binding, and the view model is built from
 * the Hilt-injected provider through a factory adapter.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.redux.action.PlayerEvent
import com.jalvivo.bettermeditation.profile.databinding.ConfirmLogoutDialogBinding
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

@AndroidEntryPoint
class ConfirmLogOutDialog : HiltBaseConfirmLogOutDialog<ConfirmLogoutDialogBinding>(
    ConfirmLogoutDialogBinding::inflate
) {
    @Inject
    lateinit var viewModelProvider: Provider<ProfileViewModel>
    /**
     * Created lazily on first access, which happens in click handlers after onViewCreated, so Hilt
     * has injected the provider by then.
     */
    val viewModel: ProfileViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As DebugLogOutClickListener's dialog branch: the confirmed log-out, then the dialog closes.
        binding.btnYes.setOnClickListener { viewModel.stateMachine.dispatch(PlayerEvent.OnTrackPaused); dismiss() }
        binding.ivClose.setOnClickListener(LogOutDismissClickListener(this))
        // Despite the name, LogOutConfirmClickListener dispatches PlayerEvent.OnLoadingFinished
        // before dismissing.
        binding.btnNo.setOnClickListener(LogOutConfirmClickListener(this))
    }

    companion object {
        const val requestCode = 0
    }
}
