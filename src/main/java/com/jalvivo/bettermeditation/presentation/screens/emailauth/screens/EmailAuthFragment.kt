/*
 * Shows one email-and-password form for either sign-in or sign-up, as chosen by the navigation
 * arguments, and feeds every edit and focus loss to a view model shared across the auth navigation
 * graph. onViewCreated first configures the views, then collects view-model states into field
 * errors, the continue button and the loader, then registers an autofill callback that turns
 * autofill events into state-machine actions, and last dispatches ScreenOpenedAction. The autofill
 * callback registered here is unregistered in onDestroyView, before the view is torn down.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import app.redux.action.EmailAuthAction
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.autofill.AutofillManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.jalvivo.bettermeditation.appcore.utils.text.ClearFocusOnEnterListener
import com.jalvivo.bettermeditation.appcore.utils.text.getTextString
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsMargin
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.hideView
import com.jalvivo.bettermeditation.appcore.utils.view.padViewInsets
import com.jalvivo.bettermeditation.appcore.utils.view.showView
import com.jalvivo.bettermeditation.databinding.EmailAuthFragmentBinding
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthType
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthStatus
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import javax.inject.Inject
import javax.inject.Provider
import state.ScreenState
import viewmodel.ViewModelFactoryAdapter

class EmailAuthFragment :
    BaseEmailAuthFragment<EmailAuthFragmentBinding>(EmailAuthFragmentBinding::inflate) {

    override fun EmailAuthFragmentBinding.setupRoot() {
        toolbar.padViewInsets()
        btnContinue.applyInsetsMargin(true, true, false, true)
    }

    /**
     * Injected before the view model is first read, because the factory below only calls this
     * provider lazily on first access.
     */
    @Inject
    lateinit var viewModelProvider: Provider<EmailAuthViewModel>

    /**
     * Scoped to the auth_graph back-stack entry, so every screen in that graph shares one instance
     * and it lives while the graph stays on the back stack.
     */
    val viewModel by navGraphViewModels<EmailAuthViewModel>(R.id.auth_graph) {
        ViewModelFactoryAdapter(viewModelProvider)
    }

    private val navArgs by navArgs<EmailAuthFragmentArgs>()

    /**
     * Wires listeners and Rx subscriptions, sets texts for the auth type, and prefills the email
     * last so the prefill goes through the subscriptions already set up.
     */
    private fun setupView(authType: EmailAuthType, email: String?) = with(binding) {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The screen's own state says whether this signs up or in; the middleware opens what follows.
        btnContinue.setOnClickListener(SwitchClickListener(this@EmailAuthFragment, 0))
        btnForgotPassword.setOnClickListener(TargetClickListener(this@EmailAuthFragment, 0))
        tvSwitchAuthType.setOnClickListener { viewModel.stateMachine.dispatch(EmailAuthAction.EmailAuthComplete) }
        etPassword.setOnKeyListener(ClearFocusOnEnterListener())
        // Posted so focus is requested only after the field is attached and laid out.
        etEmail.post { etEmail.requestFocus() }

        // textChanges emits the current text on subscribe; skipping it avoids validating before
        // any edit. Typing submits with false, while losing focus (below) submits with true.
        disposables.plusAssign(
            etEmail.textChanges()
                .skipInitialValue()
                .subscribe { viewModel.submitInput(etEmail.getTextString(), false) }
        )
        disposables.plusAssign(
            etEmail.focusChanges()
                .skipInitialValue()
                .subscribe {
                    // focusChanges emits true on gaining focus, so only a loss of focus triggers
                    // validation.
                    if (!it)
                        viewModel.submitInput(etEmail.getTextString(), true)
                }
        )
        // Password input is dispatched straight to the state machine, whereas email goes through
        // submitInput.
        disposables.plusAssign(
            etPassword.textChanges()
                .skipInitialValue()
                .subscribe {
                    viewModel.stateMachine.dispatch(
                        EmailAuthAction.ValidatePasswordAction(
                            input = etPassword.getTextString(),
                            focusChange = false
                        )
                    )
                }
        )
        disposables.plusAssign(
            etPassword.focusChanges()
                .skipInitialValue()
                .subscribe {
                    if (!it) {
                        viewModel.stateMachine.dispatch(
                            EmailAuthAction.ValidatePasswordAction(
                                input = etPassword.getTextString(),
                                focusChange = true
                            )
                        )
                    }
                }
        )

        when (authType) {
            EmailAuthType.REGISTRATION -> {
                inputEmail.setHint(R.string.sign_up_email_field_name)
                etEmail.setHint(R.string.sign_up_email_field_hint)
                inputPassword.setHint(R.string.sign_up_password_field_name)
                etPassword.setHint(R.string.sign_up_password_field_hint)
                btnContinue.setText(R.string.sign_in_sign_up_action)
                tvTitle.text = getString(R.string.sign_in_sign_up_action)
                // start is taken after the prefix and space are appended, so the colour span
                // covers only the action label; e.g. a 16-character prefix plus a space gives
                // start 17 and a span from 17 to the end. SpannedString freezes the builder into
                // an immutable copy.
                tvSwitchAuthType.text = SpannedString(SpannableStringBuilder().apply {
                    append(requireContext().getString(R.string.sign_up_already_have_account))
                    append(" ")
                    val span = ForegroundColorSpan(resources.getColor(R.color.winter_white))
                    val start = length
                    append(requireContext().getString(R.string.sign_in_title))
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                tvPasswordHint.showView()
                // INVISIBLE keeps the button's space in the layout.
                btnForgotPassword.visibility = View.INVISIBLE
            }
            EmailAuthType.LOGIN -> {
                inputEmail.setHint(R.string.sign_in_email_field_name)
                etEmail.setHint(R.string.sign_in_email_field_hint)
                inputPassword.setHint(R.string.sign_in_password_field_name)
                etPassword.setHint(R.string.sign_in_password_field_hint)
                btnContinue.setText(R.string.sign_in_title)
                tvSwitchAuthType.text = SpannedString(SpannableStringBuilder().apply {
                    append(requireContext().getString(R.string.sign_in_no_account))
                    append(" ")
                    val span = ForegroundColorSpan(resources.getColor(R.color.winter_white))
                    val start = length
                    append(requireContext().getString(R.string.sign_in_sign_up_action))
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                btnForgotPassword.showView()
                tvPasswordHint.hideView()
            }
        }

        // Runs after the text subscription exists, so a prefilled email emits a change and is
        // submitted with focusChange false; a null email leaves the field empty.
        etEmail.setText(email)
    }

    /**
     * The callback is unregistered before super so no autofill event reaches a binding whose view
     * is being destroyed.
     */
    override fun onDestroyView() {
        autofillManager?.unregisterCallback(autofillCallback)
        autofillManager = null
        super.onDestroyView()
    }

    /**
     * Nullable so onDestroyView unregisters only when a manager was set; the callback is assigned
     * in onViewCreated before registration.
     */
    private var autofillManager: AutofillManager? = null
    private lateinit var autofillCallback: AutofillManager.AutofillCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(navArgs.authType, navArgs.email)

        // Tied to the view lifecycle: collection pauses below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.states.collect { state ->
                binding.toolbar.setNavigationOnClickListener(EmailAuthClickListener(this@EmailAuthFragment))

                // Check validation of email and password
                val isEmailNotValid = state.emailValidation == ScreenState.Failure
                binding.btnContinue.isEnabled =
                    isEmailNotValid && state.passwordValidation == ScreenState.Failure

                if (state.emailValidation == ScreenState.Empty)
                    binding.inputEmail.error =
                        requireActivity().getString(R.string.sign_in_email_invalid)
                else
                    binding.inputEmail.error = null

                if (state.passwordValidation == ScreenState.Empty)
                    binding.inputPassword.error =
                        requireActivity().getString(R.string.sign_in_password_invalid)
                else
                    binding.inputPassword.error = null

                // Any other status leaves the loader and its background as they were.
                when (state.lastStatus) {
                    EmailAuthStatus.INITIAL -> {
                        binding.loader.hideView()
                        binding.loaderBackground.fadeOut()
                    }
                    EmailAuthStatus.LOADING -> {
                        binding.loader.showView()
                        binding.loaderBackground.fadeIn()
                    }
                    else -> {
                    }
                }
            }
        }

        requireContext().getSystemService(AutofillManager::class.java).apply {
            autofillCallback = object : AutofillManager.AutofillCallback() {
                override fun onAutofillEvent(view: View, event: Int) {
                    // Field contents are read at the moment of each event, so they reflect any
                    // values autofill has just filled in.
                    val email = binding.etEmail.text.toString()
                    val password = binding.etPassword.text.toString()

                    when (event) {
                        AutofillManager.AutofillCallback.EVENT_INPUT_SHOWN -> viewModel.stateMachine.dispatch(
                            EmailAuthAction.EmailAuthStart
                        )
                        // Reported only when the email field holds text; the flag tells whether a
                        // password was filled too.
                        AutofillManager.AutofillCallback.EVENT_INPUT_HIDDEN -> if (email.isNotEmpty()) viewModel.stateMachine.dispatch(
                            EmailAuthAction.AutofillUsed(password.isNotEmpty())
                        )
                        AutofillManager.AutofillCallback.EVENT_INPUT_UNAVAILABLE -> viewModel.stateMachine.dispatch(
                            EmailAuthAction.EmailAuthRetry
                        )
                    }
                }
            }
            registerCallback(autofillCallback)
            autofillManager = this
        }

        // Dispatched last, after listeners, the state collector and the autofill callback are in
        // place; the nav-arg auth type maps one-to-one onto the reported screen.
        val authSource = navArgs.authSource
        when (navArgs.authType) {
            EmailAuthType.LOGIN -> viewModel.stateMachine.dispatch(
                EmailAuthAction.ScreenOpenedAction(
                    currentScreen = EmailAuthScreen.LOGIN,
                    authSource = authSource
                )
            )
            EmailAuthType.REGISTRATION -> viewModel.stateMachine.dispatch(
                EmailAuthAction.ScreenOpenedAction(
                    currentScreen = EmailAuthScreen.REGISTRATION,
                    authSource = authSource
                )
            )
        }
    }
}
