/*
 * Runs a four-page chat onboarding pager in a dialog that ends by asking the shared view model to
 * start the chat. The adapter gets a fixed list of icon and text items. A page-change callback
 * keeps the progress bar and the Continue label in step with the current page. The Continue button
 * moves forward one page, and on the last page it triggers the chat start.
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.plan.databinding.ChatLongOnboardingFragmentBinding
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

class ChatLongOnboardingFragment 
	: BaseBindingDialogFragment<ChatLongOnboardingFragmentBinding>(ChatLongOnboardingFragmentBinding::inflate) {
	
	// Must be assigned before viewModel is first read. The factory lambda only reads it then,
	// which happens on the first Continue tap on the last page.
	lateinit var viewModelProvider: Provider<ChatOnboardingViewModel>
	
	// Scoped to the plan_graph back stack entry, so destinations in that graph asking for the same
	// type, such as ChatOnboardingFragment, get one shared instance.
	private val viewModel by navGraphViewModels<ChatOnboardingViewModel>(R.id.plan_graph) { ViewModelFactoryAdapter(viewModelProvider) }
	private val adapter = ChatOnboardingAdapter()
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		with(binding) {
			pager.adapter = adapter
			icClose.setOnClickListener { findNavController().navigateUp() }
			
			val items = listOf(
				ChatOnboardingItem(
					iconId = R.drawable.ic_check_document,
					title = R.string.intercom_assistant_tab_1_title,
					subtitle = R.string.intercom_assistant_tab_1_subtitle
				),
				ChatOnboardingItem(
					iconId = R.drawable.ic_objects,
					title = R.string.intercom_assistant_tab_2_title,
					subtitle = R.string.intercom_assistant_tab_2_subtitle
				),
				ChatOnboardingItem(
					iconId = R.drawable.ic_clock,
					title = R.string.intercom_assistant_tab_3_title,
					subtitle = R.string.intercom_assistant_tab_3_subtitle
				),
				ChatOnboardingItem(
					iconId = R.drawable.ic_smile,
					title = R.string.intercom_assistant_tab_4_title,
					subtitle = R.string.intercom_assistant_tab_4_subtitle
				),
			)
			adapter.submitList(items)
			
			
			// The hard-coded 4 matches items.size. Posting defers this first progress update until
			// the view's message queue runs it, after onViewCreated has returned.
			val runnable = kotlinx.coroutines.Runnable {
				progressView.updateSteps(0, 4, false)
			}
			progressView.post(runnable)
			
			pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					// With four items the last index is 3, so page 3 shows the start label and
					// pages 0 to 2 show the next label.
					if (position == items.size - 1) {
						binding.btnContinue.setText(R.string.intercom_assistant_start)
					}
					else {
						binding.btnContinue.setText(R.string.onboarding_next)
					}
					binding.progressView.updateSteps(position, items.size, false)
				}
			})
			
			btnContinue.setOnClickListener {
				// This is the same last-index test as in onPageSelected, so the button's label and
				// its action always agree.
				if (binding.pager.currentItem == items.size - 1) {
					viewModel.requestStartChat(requireActivity())
				}
				else {
					// The smooth scroll fires onPageSelected, which then updates the label and the
					// progress bar for the new page.
					binding.pager.setCurrentItem(pager.currentItem + 1, true)
				}
			}
		}
	}
}
