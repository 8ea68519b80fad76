/*
 * Sets up the onboarding welcome screen: three click handlers, a tappable privacy-policy and
 * terms-of-use line, and a one-off notification permission request. Click consumers and link spans
 * do not hold the view model themselves; they reach it through this fragment and dispatch actions
 * to its shared state machine. The view model comes from the injected provider, so injection must
 * finish before viewModel is first read in onViewCreated or onResume.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome

import app.redux.action.OnboardingAction
import android.Manifest
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import binding.OnboardingWelcomeFragmentBinding
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.LinkClickSpan
import com.jalvivo.bettermeditation.appcore.utils.rx.addTo
import com.jalvivo.bettermeditation.appcore.utils.view.appendStyledText
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicksDefault
import com.jalvivo.bettermeditation.presentation.media.service.WelcomeEventConsumer
import com.jalvivo.bettermeditation.presentation.media.service.WelcomeFragmentConsumer
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import com.jalvivo.bettermeditation.redux.core.model.onboarding.OnboardingScreen
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

class OnboardingWelcomeFragment :
    OnboardingWelcomeBaseFragment<OnboardingWelcomeFragmentBinding>(OnboardingWelcomeFragmentBinding::inflate) {

    @Inject
    internal lateinit var viewModelProvider: Provider<OnboardingViewModel>

    /**
     * Scoped to the host activity, so every fragment using activityViewModels in that activity
     * gets the same instance, and the provider is asked only when none exists yet.
     */
    internal val viewModel: OnboardingViewModel by activityViewModels { ViewModelFactoryAdapter(viewModelProvider) }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so coming back to this fragment marks the
        // Welcome screen as current again.
        viewModel.selectScreen(OnboardingScreen.WelcomeScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Each consumer gets this fragment and reads viewModel through it, and each
            // subscription goes into disposables.
            btnRegister.throttleViewClicksDefault(WelcomeEventConsumer(this@OnboardingWelcomeFragment, 1)).addTo(disposables)
            tvContinueWithoutEmail.throttleViewClicksDefault(WelcomeFragmentConsumer(this@OnboardingWelcomeFragment, 1)).addTo(disposables)
            btnRegistered.throttleViewClicksDefault(RegisteredClickConsumer(this@OnboardingWelcomeFragment)).addTo(disposables)
        }

        val acceptString = requireContext().getText(R.string.by_continuing_you_accept)

        // The final text is the acceptance sentence, a line break, then the privacy link, ", " and
        // the terms link.
        val sps = SpannableStringBuilder(acceptString)
        sps.append("\n")

        val onPrivacyClick: () -> Unit = { viewModel.stateMachine.dispatch(OnboardingAction.OnboardingStartAction) }
        val onTermsOfUse: () -> Unit = { viewModel.stateMachine.dispatch(OnboardingAction.OnboardingContinueAction) }

        val privacyPolicySpan = LinkClickSpan(onPrivacyClick)
        val termsOfUseSpan = LinkClickSpan(onTermsOfUse)

        sps.appendStyledText(requireContext().getString(R.string.privacy_policy), privacyPolicySpan)
        sps.append(", ")
        sps.appendStyledText(requireContext().getString(R.string.terms_of_use), termsOfUseSpan)
        with(binding.tvPolicy) {
            text = sps
            // Without LinkMovementMethod, the TextView does not route taps to clickable spans.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The permission result is not used.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
