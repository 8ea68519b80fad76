/*
 * Shows a log-out confirmation dialog whose Yes and No buttons share ConfirmLogOutClickListener
 * and differ only in the index they pass, while the close icon uses CloseClickListener.
 */
package com.jalvivo.bettermeditation.presentation.screens.profile.personaldata.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.databinding.ConfirmLogoutDialogBinding
import com.jalvivo.bettermeditation.presentation.screens.profile.ProfileViewModel
import inject.Provider
import javax.inject.Inject
import ui.CloseClickListener
import viewmodel.ViewModelFactory

internal class ConfirmLogOutDialog :
    BaseConfirmDialogFragment<ConfirmLogoutDialogBinding>(ConfirmLogoutDialogBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<ProfileViewModel>
    /**
     * Fragment-scoped through viewModels and built on first access by ViewModelFactory from the
     * injected provider, so injection must finish before it is read.
     */
    private val viewModel: ProfileViewModel by viewModels {
        ViewModelFactory(viewModelProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().btnYes.setOnClickListener(ConfirmLogOutClickListener(this, DEFAULT_INDEX))
        requireBinding().ivClose.setOnClickListener(CloseClickListener(this))
        // No passes 1, where Yes passes DEFAULT_INDEX, which is 0.
        requireBinding().btnNo.setOnClickListener(ConfirmLogOutClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
