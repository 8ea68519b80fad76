/*
 * Drives the password recovery screen from one EmailAuthViewModel that is shared across the auth
 * navigation graph. Email input flows into viewModel.submitInput, and the view model's state
 * stream flows back to enable the submit button, set the field error and show or hide the loader.
 * onViewCreated runs its setup in a fixed order: it starts state collection, dispatches the
 * screen-opened action, attaches listeners and input subscriptions, and only then writes the
 * navigation-argument email into the field.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.redux.action.EmailAuthAction
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.text.getTextString
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsMargin
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.fadeOut
import com.jalvivo.bettermeditation.appcore.utils.view.padGroupInsets
import com.jalvivo.bettermeditation.appcore.utils.view.showView
import com.jalvivo.bettermeditation.databinding.EmailForgotPasswordFragmentBinding
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthStatus
import state.ScreenState
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

@AndroidEntryPoint
class RecoverPasswordFragment : BaseRecoverPasswordFragment<EmailForgotPasswordFragmentBinding>(EmailForgotPasswordFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<EmailAuthViewModel>

    /**
     * Scoped to auth_graph, so fragments in that graph that request it with this id share one
     * instance. The factory builds it from the injected provider only when no instance exists yet.
     */
    val viewModel: EmailAuthViewModel by navGraphViewModels(R.id.auth_graph) {
        ViewModelFactoryAdapter(viewModelProvider)
    }

    private val navArgs by navArgs<RecoverPasswordFragmentArgs>()

    override fun EmailForgotPasswordFragmentBinding.setupRoot() {
        toolbar.padGroupInsets()
        btnSubmit.applyInsetsMargin(start = true, end = true, bottom = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while the view is at least started and is cancelled with the view
        // lifecycle, so binding is touched only while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.states.collect {
                binding.run {
                    btnSubmit.isEnabled = it.emailValidation == ScreenState.Failure

                    inputEmail.error = when (it.emailValidation) {
                        ScreenState.Empty -> requireActivity().getString(R.string.sign_in_email_invalid)
                        else -> null
                    }

                    // Statuses other than INITIAL and LOADING leave the loader as it already is.
                    when (it.lastStatus) {
                        EmailAuthStatus.INITIAL -> {
                            loader.fadeOut()
                            loaderBackground.fadeOut()
                        }
                        EmailAuthStatus.LOADING -> {
                            loader.showView()
                            loaderBackground.fadeIn()
                        }
                        else -> Unit
                    }
                }
            }
        }

        viewModel.stateMachine.dispatch(EmailAuthAction.ScreenOpenedAction(EmailAuthScreen.RECOVER_PASSWORD, null))

        binding.apply {
            toolbar.setNavigationOnClickListener(
                RecoverPasswordClickListener(
                    this@RecoverPasswordFragment
                )
            )
            btnSubmit.setOnClickListener(
                RecoverPasswordSecondaryClickListener(
                    this@RecoverPasswordFragment
                )
            )

            // Posted so that focus is requested on a later turn of the main thread, after the view
            // has been attached.
            etEmail.post(Runnable(etEmail::requestFocus))

            // skipInitialValue drops the value emitted on subscription, so only later text changes
            // reach submitInput. These calls pass false, while losing focus passes true.
            disposables.add(
                etEmail.textChanges()
                    .skipInitialValue()
                    .subscribe(RecoverPasswordConsumer {
                        viewModel.submitInput(etEmail.getTextString(), false)
                    })
            )
            disposables.add(
                etEmail.focusChanges()
                    .skipInitialValue()
                    .subscribe({
                        if (!it) {
                            viewModel.submitInput(etEmail.getTextString(), true)
                        }
                    })
            )

            // Set last, after the subscriptions exist, so a prefilled email arrives as a text
            // change and goes through submitInput like typed input.
            etEmail.setText(navArgs.email)
        }
    }
}
