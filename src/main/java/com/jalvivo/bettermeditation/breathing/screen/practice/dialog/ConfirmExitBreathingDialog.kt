/*
 * Shows the exit confirmation for a breathing session: Yes dispatches BreathingScreenClosed, No
 * dispatches ResumeBreathing and dismisses, and the close icon only dismisses.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicksDefault
import com.jalvivo.bettermeditation.breathing.databinding.ConfirmExitBreathingDialogBinding
import com.jalvivo.bettermeditation.breathing.screen.practice.BreathingPracticeViewModel
import javax.inject.Provider as InstanceProvider
import viewmodel.ViewModelFactoryAdapter

class ConfirmExitBreathingDialog : ConfirmExitBreathingDialogBase<ConfirmExitBreathingDialogBinding>(
    ConfirmExitBreathingDialogBinding::inflate
) {

    /**
     * Created lazily through viewModelProvider, which must be assigned before viewModel is first
     * read, or the lateinit access throws.
     */
    val viewModel: BreathingPracticeViewModel by viewModels { ViewModelFactoryAdapter(viewModelProvider) }

    lateinit var viewModelProvider: InstanceProvider<BreathingPracticeViewModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewClickListeners()
    }

    private fun initViewClickListeners(): Unit = with(binding) {
        // Yes does not dismiss the dialog itself; it only dispatches the close action.
        btnYes.throttleViewClicksDefault(ConfirmYesConsumer(this@ConfirmExitBreathingDialog))
        // The close icon only dismisses and dispatches no Resume, unlike the No button.
        ivClose.setOnClickListener { dismiss() }
        btnNo.throttleViewClicksDefault(ConfirmNoConsumer(this@ConfirmExitBreathingDialog))
    }

    companion object
}
