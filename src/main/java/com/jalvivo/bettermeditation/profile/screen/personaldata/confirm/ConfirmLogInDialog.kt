/*
 * Asks the user to confirm logging in and reports the choice to a ProfileViewModel that belongs to
 * this dialog alone. Each button sends one PlayerEvent to the view model's stateMachine and then
 * closes the dialog.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.redux.action.PlayerEvent
import com.jalvivo.bettermeditation.profile.databinding.ConfirmLoginDialogBinding
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider
import javax.inject.Inject
import viewmodel.ViewModelFactoryAdapter

@AndroidEntryPoint
class ConfirmLogInDialog : HiltBaseConfirmLogInDialog<ConfirmLoginDialogBinding>(
    ConfirmLoginDialogBinding::inflate
) {

    companion object {
        const val requestCode = 0
    }

    @Inject
    lateinit var viewModelProvider: Provider<ProfileViewModel>

    /**
     * viewModels ties the instance to this fragment, so its state lasts only as long as the
     * dialog's ViewModelStore.
     */
    private val viewModel: ProfileViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // As the purchases panel's listeners' dialog branches: the continue or cancel tap that ProfileMiddleware
        // handles, then the dialog closes.
        binding.btnYes.setOnClickListener { viewModel.stateMachine.dispatch(PlayerEvent.OnVolumeChanged); dismiss() }
        // Close and No send the same event, so both end the dialog the same way. Each dispatch
        // comes before dismiss().
        binding.ivClose.setOnClickListener { viewModel.stateMachine.dispatch(PlayerEvent.OnLoadingFailed); dismiss() }
        binding.btnNo.setOnClickListener { viewModel.stateMachine.dispatch(PlayerEvent.OnLoadingFailed); dismiss() }
    }
}
