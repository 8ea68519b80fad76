package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.presentation.screens.debug.purchases.DebugActionClickListener
import com.jalvivo.bettermeditation.presentation.screens.debug.purchases.DebugSaleClickListener
import com.jalvivo.bettermeditation.presentation.screens.debug.purchases.DebugStateClickListener
import com.jalvivo.bettermeditation.profile.databinding.ConfirmLoginDialogBinding
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import er.Provider
import javax.inject.Inject
import p7.ViewModelFactoryAdapter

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
     * Scoped to this dialog, not the activity: this ProfileViewModel is separate from any screen's
     * instance and is cleared when the dialog is destroyed.
     */
    private val viewModel: ProfileViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    /**
     * Listeners are set on every view creation, so a recreated view gets its own.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnYes.setOnClickListener(DebugActionClickListener(this@ConfirmLogInDialog, 2))
        binding.ivClose.setOnClickListener(DebugSaleClickListener(this@ConfirmLogInDialog, 1))
        binding.btnNo.setOnClickListener(DebugStateClickListener(this@ConfirmLogInDialog, 2))
    }
}
