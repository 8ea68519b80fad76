package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.presentation.screens.debug.purchases.DebugLogOutClickListener
import com.jalvivo.bettermeditation.profile.databinding.ConfirmLogoutDialogBinding
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

@AndroidEntryPoint
class ConfirmLogOutDialog : HiltBaseConfirmLogOutDialog<ConfirmLogoutDialogBinding>(
    bindingInflater = ConfirmLogoutDialogBinding::inflate
) {
    /**
     * Hilt fills this during attach; reading viewModel before then makes the lateinit access
     * throw.
     */
    @Inject
    lateinit var viewModelProvider: Provider<ProfileViewModel>
    /**
     * Built lazily on first access and kept in this fragment's ViewModelStore across configuration
     * changes.
     */
    val viewModel: ProfileViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnYes.setOnClickListener(DebugLogOutClickListener(this, 1))
        binding.ivClose.setOnClickListener(LogOutDismissClickListener(this))
        binding.btnNo.setOnClickListener(LogOutConfirmClickListener(this))
    }

    companion object {
        const val requestCode = 0
    }
}
