/*
 * Shows a yes/no delete confirmation. Its two buttons share ConfirmDeleteClickListener and differ
 * only by passing index 0 or 1, while the close icon uses CloseClickListener.
 */
package com.jalvivo.bettermeditation.presentation.screens.profile.personaldata.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jalvivo.bettermeditation.databinding.ConfirmDeleteDialogBinding
import com.jalvivo.bettermeditation.presentation.screens.profile.personaldata.PersonalDataViewModel
import inject.Provider
import javax.inject.Inject
import ui.CloseClickListener
import viewmodel.ViewModelFactory

internal class ConfirmDeleteDialogFragment :
    BaseBindingDialogFragment<ConfirmDeleteDialogBinding>(ConfirmDeleteDialogBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<PersonalDataViewModel>

    /**
     * activityViewModels ties this PersonalDataViewModel to the host activity, so it is shared
     * with that activity's other fragments; the factory lambda runs on first access, after
     * injection has set viewModelProvider.
     */
    private val lazyViewModel: PersonalDataViewModel by activityViewModels {
        ViewModelFactory(viewModelProvider)
    }
    override val viewModel: PersonalDataViewModel
        get() = lazyViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().btnYes.setOnClickListener(ConfirmDeleteClickListener(this, DEFAULT_INDEX))
        requireBinding().ivClose.setOnClickListener(CloseClickListener(this))
        // No passes 1, where Yes passes DEFAULT_INDEX, which is 0.
        requireBinding().btnNo.setOnClickListener(ConfirmDeleteClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
