/*
 * Shows the screen that follows a recovery email, reacting to the shared email-auth view model. A
 * coroutine collects state changes, showing or hiding a loader and filling in the resend question
 * with the email. On creation the fragment reports itself to the state machine, hides any open
 * keyboard and wires its three buttons.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsMargin
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.padGroupInsets
import com.jalvivo.bettermeditation.appcore.utils.view.showView
import com.jalvivo.bettermeditation.databinding.EmailSentRecoveryFragmentBinding
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthStatus
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

class EmailRecoverySentFragment : BaseEmailRecoverySentFragment<EmailSentRecoveryFragmentBinding>(
    EmailSentRecoveryFragmentBinding::inflate,
) {
    @Inject lateinit var viewModelProvider: Provider<EmailAuthViewModel>
    /**
     * Scoped to the auth_graph navigation graph, so fragments in that graph share one instance;
     * viewModelProvider must be injected before first access.
     */
    val viewModel: EmailAuthViewModel by navGraphViewModels(R.id.auth_graph) {
        ViewModelFactoryAdapter(viewModelProvider)
    }

    /**
     * Pads the toolbar for system insets and gives the login button a bottom margin so it clears
     * the navigation bar.
     */
    override fun EmailSentRecoveryFragmentBinding.setupRoot() {
        toolbar.padGroupInsets()
        btnLogin.applyInsetsMargin(bottom = true)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // Collection is tied to the view lifecycle and suspends while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.states.collect {
                val binding = this@EmailRecoverySentFragment.binding
                when (it.lastStatus) {
                    // Fills the question text with the state's email and hides the loader and its
                    // background.
                    EmailAuthStatus.INITIAL -> {
                        binding.tvResentQuestion.text = getString(R.string.recovery_email_question, it.email)
                        binding.loader.fadeOut()
                        binding.loaderBackground.fadeOut()
                    }
                    EmailAuthStatus.LOADING -> {
                        binding.loader.showView()
                        binding.loaderBackground.fadeIn()
                    }
                    else -> return@collect
                }
            }
        }

        // Tells the state machine this screen opened, with no extra payload.
        viewModel.stateMachine.dispatch(EmailAuthAction.ScreenOpenedAction(EmailAuthScreen.RECOVER_EMAIL_SENT, null))

        val contentLayoutParent = binding.rootLayout.context
        // The !! throws if the service is unavailable.
        val im = contentLayoutParent.getSystemService<InputMethodManager>()!!
        if (im.isActive) {
            // Hide keyboard
            im.hideSoftInputFromWindow(binding.rootLayout.windowToken, 0)
        }

        binding.apply {
            toolbar.setNavigationOnClickListener(
                EmailRecoverySentClickListener(this@EmailRecoverySentFragment)
            )
            btnSendAgain.setOnClickListener(
                EmailRecoverySentSecondaryClickListener(this@EmailRecoverySentFragment)
            )
            btnLogin.setOnClickListener(
                EmailRecoverySentTertiaryClickListener(this@EmailRecoverySentFragment)
            )
        }
    }
}
