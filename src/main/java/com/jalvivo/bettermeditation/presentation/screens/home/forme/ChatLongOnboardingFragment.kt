/*
 * Runs a four-step onboarding pager for the chat assistant. The page list built in onViewCreated
 * is given to the pager adapter, the progress runnable, the page-change listener and the continue
 * handler. This keeps all four working from the same step count. StepChangeListener keeps the
 * continue button label and the progress view in step with the selected page.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.forme

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.jalvivo.bettermeditation.R
import databinding.ChatLongOnboardingFragmentBinding
import handlers.ContinueClickListener
import javax.inject.Inject
import listeners.CloseClickListener
import viewmodel.ViewModelFactory

class ChatLongOnboardingFragment :
    ChatOnboardingBaseFragment<ChatLongOnboardingFragmentBinding>(
        ChatLongOnboardingFragmentBinding::inflate
    ) {

    @Inject
    lateinit var viewModelProvider: pl.a_2<ChatViewModel>

    val viewModel by navGraphViewModels<ChatViewModel>(R.id.home_meditations_graph) {
        ViewModelFactory(viewModelProvider)
    }

    /**
     * Created once per fragment instance, and its items are set again each time a view is created.
     */
    private val adapter = ChatTabsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.adapter = adapter
        binding.icClose.setOnClickListener(CloseClickListener(this, binding))
        val steps = listOf(
            OnboardingTab(
                2131231339,
                R.string.intercom_assistant_tab_1_title,
                R.string.intercom_assistant_tab_1_subtitle
            ),
            OnboardingTab(
                2131231340,
                R.string.intercom_assistant_tab_2_title,
                R.string.intercom_assistant_tab_2_subtitle
            ),
            OnboardingTab(
                2131231341,
                R.string.intercom_assistant_tab_3_title,
                R.string.intercom_assistant_tab_3_subtitle
            ),
            OnboardingTab(
                2131231342,
                R.string.intercom_assistant_tab_4_title,
                R.string.intercom_assistant_tab_4_subtitle
            ),
        )
        adapter.setItems(steps)
        // post defers the runnable to the view's message queue, so it runs after this method
        // returns rather than immediately.
        binding.progressView.post(ProgressRunnable(binding, steps))
        binding.pager.registerOnPageChangeCallback(StepChangeListener(steps, binding))
        binding.btnContinue.setOnClickListener(ContinueClickListener(this, binding, steps))
    }

    /**
     * Holds the binding directly, so it must only receive callbacks while that view is alive.
     */
    class StepChangeListener(
        private val steps: List<OnboardingTab>,
        private val binding: ChatLongOnboardingFragmentBinding
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // With four steps, only position 3 shows the start label, and positions 0–2 show the
            // next label.
            if (position == steps.size - 1) {
                binding.btnContinue.setText(R.string.intercom_assistant_start)
            } else {
                binding.btnContinue.setText(R.string.onboarding_next)
            }
            // Passes the zero-based position and the total, for example (2, 4) on the third page.
            binding.progressView.setProgress(position, steps.size, false)
        }
    }

    private companion object {
        private const val INITIAL_INDEX = 0
    }
}
