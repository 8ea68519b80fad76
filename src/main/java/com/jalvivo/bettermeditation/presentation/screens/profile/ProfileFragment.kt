/*
 * Shows the profile screen, where each row or button tap is forwarded to a ProfileViewModel shared
 * with the host activity, and three boolean flows from that view model decide which rows are
 * shown. When the view is created, the fragment wires the scroll and click listeners, tracks a
 * screen event and asks the view model to load user info. It then hands one collecting block per
 * flow to the view lifecycle's scope. Each block toggles its views with the gone and visible
 * extensions.
 */
package com.jalvivo.bettermeditation.presentation.screens.profile

import analytics.ProfileScreenEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalvivo.bettermeditation.databinding.ProfileFragmentBinding
import extensions.gone
import extensions.visible
import javax.inject.Inject
import javax.inject.Provider
import listeners.ProfileScrollListener
import viewmodel.ViewModelFactory

class ProfileFragment : BaseViewBindingFragment<ProfileFragmentBinding>(ProfileFragmentBinding::inflate) {

    /**
     * Set by injection; it must be set before viewModel is first read, because the factory below
     * reads it only at that point.
     */
    @Inject
    lateinit var viewModelProvider: Provider<ProfileViewModel>

    /**
     * Scoped to the host activity, so fragments of that activity that request ProfileViewModel
     * this way get the same instance; the provider is only asked when no instance exists yet.
     */
    val viewModel: ProfileViewModel by activityViewModels(
        factoryProducer = { ViewModelFactory(viewModelProvider) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The listener gets the whole binding, not just the scroll view.
            scrollView.setOnScrollChangeListener(
                ProfileScrollListener(this)
            )
            icClose.setOnClickListener {
                viewModel.onCloseClick()
            }
            tvManageData.setOnClickListener {
                viewModel.onManageDataClick()
            }
            tvMyTopGoals.setOnClickListener {
                viewModel.onMyTopGoalsClick()
            }
            tvLeaveFeedback.setOnClickListener {
                viewModel.onShareFeedbackClick()
            }
            tvContactUs.setOnClickListener {
                viewModel.onContactUsClick()
            }
            tvPrivacyPolicy.setOnClickListener {
                viewModel.onPrivacyPolicyClick()
            }
            tvTerms.setOnClickListener {
                viewModel.onTermsOfUseClick()
            }
            tvBillingTerms.setOnClickListener {
                viewModel.onBillingTermsClick()
            }
            tvManageShortcuts.setOnClickListener {
                viewModel.onManageShortcutsClick()
            }
            tvCancelSubscription.setOnClickListener {
                viewModel.onCancelSubscriptionClick()
            }
            btnLogIn.setOnClickListener {
                viewModel.onLogInClick()
            }
            tvLogOut.setOnClickListener {
                viewModel.onLogOutClick()
            }
        }
        // Runs on every onViewCreated, so recreating this fragment's view tracks the event again.
        viewModel.profileAnalytics.analytics.track(ProfileScreenEvent)
        viewModel.loadUserInfo()
        viewLifecycleOwner.lifecycleScope.m {
            viewModel.logInButtonState.collect { showLogInButton ->
                with(binding) {
                    // Example: an emission of true shows btnLogIn and hides the three views below;
                    // false does the reverse.
                    val hideLogInButton = !showLogInButton
                    // The manage-data row and its divider are grouped with log out, so they follow
                    // the same signed-in visibility.
                    val logOutViews = arrayOf<View>(
                        tvManageData,
                        dividerManageData,
                        tvLogOut
                    )
                    if (hideLogInButton) {
                        btnLogIn.gone()
                    } else {
                        btnLogIn.visible()
                    }
                    // The log-out views are shown exactly when the log-in button is hidden
                    val toggle: (View) -> Unit = if (hideLogInButton) View::visible else View::gone
                    for (logOutView in logOutViews) {
                        toggle(logOutView)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.m {
            // The shortcut row and its divider always share one visibility.
            viewModel.shortcutsState.collect { show ->
                with(binding) {
                    if (show) {
                        dividerManageShortcuts.visible()
                        tvManageShortcuts.visible()
                    } else {
                        dividerManageShortcuts.gone()
                        tvManageShortcuts.gone()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.m {
            // The cancel-subscription row and its divider follow the same pattern as the shortcut
            // row.
            viewModel.subscriptionState.collect { show ->
                with(binding) {
                    if (show) {
                        tvCancelSubscription.visible()
                        dividerCancelSubscription.visible()
                    } else {
                        tvCancelSubscription.gone()
                        dividerCancelSubscription.gone()
                    }
                }
            }
        }
    }
}
