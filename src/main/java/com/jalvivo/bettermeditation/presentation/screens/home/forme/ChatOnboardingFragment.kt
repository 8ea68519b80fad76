/*
 * Shows a chat onboarding screen whose close and continue buttons get click listeners built around
 * the fragment. It also holds a chat view model shared across the home meditations navigation
 * graph, created lazily through a factory that wraps the injected provider.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navGraphViewModels
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.breathing.screen.practice.BackClickListener
import com.jalvivo.bettermeditation.databinding.ChatOnboardingFragmentBinding
import javax.inject.Inject
import listeners.CloseClickListener
import pl.a_2
import viewmodel.ViewModelFactory

class ChatOnboardingFragment :
	BaseBindingFragment<ChatOnboardingFragmentBinding>(ChatOnboardingFragmentBinding::inflate) {

	/**
	 * This is resolved lazily against the back-stack entry of R.id.home_meditations_graph, so
	 * fragments in that graph share one instance while the graph stays on the stack.
	 * viewModelProvider must be injected before the first access.
	 */
	private val viewModel: ChatViewModel by navGraphViewModels(R.id.home_meditations_graph) {
		ViewModelFactory(viewModelProvider)
	}

	@Inject
	lateinit var viewModelProvider: a_2<ChatViewModel>

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.apply {
			icClose.setOnClickListener(CloseClickListener(this@ChatOnboardingFragment))
			// Continue gets a back-click listener rather than a forward action, so it takes the
			// same path as back.
			btnContinue.setOnClickListener(BackClickListener(this@ChatOnboardingFragment))
		}
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
