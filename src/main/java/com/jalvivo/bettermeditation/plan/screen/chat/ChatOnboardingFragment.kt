/*
 * Shows a single-screen chat onboarding alert dialog. The close icon navigates up, and Continue
 * asks the view model shared across plan_graph to start the chat for the hosting activity.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.plan.databinding.ChatOnboardingFragmentBinding
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

class ChatOnboardingFragment	
	: BaseBindingAlertDialogFragment<ChatOnboardingFragmentBinding>(ChatOnboardingFragmentBinding::inflate) {
	
	// Must be set before the first Continue tap, because that tap is the first read of viewModel
	// and runs the factory.
	lateinit var viewModelProvider: Provider<ChatOnboardingViewModel>
	
	private val viewModel by navGraphViewModels<ChatOnboardingViewModel>(R.id.plan_graph) { ViewModelFactoryAdapter(viewModelProvider) }
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding.icClose.setOnClickListener { findNavController().navigateUp() }
		binding.btnContinue.setOnClickListener { viewModel.requestStartChat(requireActivity()) }
	}
}
