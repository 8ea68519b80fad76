/*
 * Shows a log-in confirmation dialog. Yes and No both use ConfirmLogInClickListener and are told
 * apart by index 0 or 1, while the close icon goes through BackClickListener.
 */
package com.jalvivo.bettermeditation.presentation.screens.profile.personaldata.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.breathing.screen.practice.BackClickListener
import com.jalvivo.bettermeditation.databinding.ConfirmLoginDialogBinding
import com.jalvivo.bettermeditation.presentation.screens.profile.ProfileViewModel
import inject.Provider
import javax.inject.Inject
import viewmodel.ViewModelFactory

internal class ConfirmLogInDialog :
    BaseLogInBindingDialogFragment<ConfirmLoginDialogBinding>(ConfirmLoginDialogBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<ProfileViewModel>

    /**
     * viewModels scopes ProfileViewModel to this dialog rather than the host activity, so its
     * state is not shared with the activity's other fragments. The factory reads viewModelProvider
     * only on first access, which must come after injection.
     */
    private val lazyViewModel: ProfileViewModel by viewModels {
        ViewModelFactory(viewModelProvider)
    }
    override val viewModel: ProfileViewModel
        get() = lazyViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().btnYes.setOnClickListener(ConfirmLogInClickListener(this, DEFAULT_INDEX))
        requireBinding().ivClose.setOnClickListener(BackClickListener(this))
        requireBinding().btnNo.setOnClickListener(ConfirmLogInClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
