/*
 * Debug dialog that wires a confidence text field, a confidence slider and a send button to
 * separate listener objects built from the binding. The text-change subscription is stored in
 * compositeDisposable, so its lifetime follows that container.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import classify.ConfidenceClassifyViewModel
import clicks.CloseClickListener
import com.jalvivo.bettermeditation.breathing.screen.list.ConfidenceTextChangeConsumer
import com.jalvivo.bettermeditation.databinding.ConfidenceClassifyDialogBinding
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class ConfidenceClassifyDialog :
    BaseViewBindingDialogFragment<ConfidenceClassifyDialogBinding>(ConfidenceClassifyDialogBinding::inflate) {

    @Inject
    lateinit var viewModel: ConfidenceClassifyViewModel

    private val args: ConfidenceClassifyDialogArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs the base class setup before any listeners are attached.
        super.onViewCreated(view, savedInstanceState)
        // textChangeEvents emits the field's current text on subscribe and again on every edit.
        compositeDisposable += binding.etConfidence.textChangeEvents()
            .subscribe(ConfidenceTextChangeConsumer(binding))
        binding.slConfidence.addOnChangeListener(ConfidenceSliderListener(binding))
        // The send button closes the dialog through a listener given both the dialog and the
        // binding.
        binding.btSend.setOnClickListener(CloseClickListener(this, binding))
    }
}
