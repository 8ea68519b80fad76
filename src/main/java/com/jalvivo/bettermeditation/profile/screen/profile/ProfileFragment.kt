package com.jalvivo.bettermeditation.profile.screen.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.redux.action.PlayerEvent
import com.jalvivo.bettermeditation.presentation.screens.playback.PreferenceClickListener
import com.jalvivo.bettermeditation.presentation.screens.playback.ProfileClickListener
import com.jalvivo.bettermeditation.presentation.screens.playback.ProfileSettingsClickListener
import com.jalvivo.bettermeditation.presentation.screens.playback.ProfileStatusClickListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import databinding.ProfileFragmentBinding
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

/**
 * The profile screen: each row's tap reaches the store as the profile event that ProfileMiddleware
 * handles; the view model's state shows log in for a guest, log out and manage data otherwise,
 * manage shortcuts when shortcuts are on and cancel subscription for a web subscription.
 * FragmentComponentImpl.injectProfileFragment sets the view model and the OneTrust SDK, whose
 * preference center the privacy preferences row opens.
 */
class ProfileFragment : ProfileBaseFragment<ProfileFragmentBinding>(ProfileFragmentBinding::inflate) {

    @Inject
    internal lateinit var viewModelProvider: Provider<ProfileViewModel>

    @Inject
    lateinit var oneTrustSdk: OTPublishersHeadlessSDK

    internal val viewModel: ProfileViewModel by activityViewModels { ViewModelFactory(viewModelProvider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val store = viewModel.stateMachine
        with(binding) {
            icClose.setOnClickListener(EventClickListener(this@ProfileFragment))
            tvManageData.setOnClickListener(SecondEventClickListener(this@ProfileFragment))
            tvLeaveFeedback.setOnClickListener(ThirdEventClickListener(this@ProfileFragment))
            tvTerms.setOnClickListener(FourthEventClickListener(this@ProfileFragment))
            tvPrivacyChoices.setOnClickListener(ProfileSettingsClickListener(this@ProfileFragment, 1))
            tvPrivacyPreferences.setOnClickListener(PreferenceClickListener(this@ProfileFragment, 1))
            tvCancelSubscription.setOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
            tvLogOut.setOnClickListener(ProfileStatusClickListener(this@ProfileFragment, 1))
            btnLogIn.setOnClickListener { store.dispatch(PlayerEvent.OnTimerStopped) }
            // SwitchClickListener's, MultiTargetClickListener's and TargetClickListener's profile
            // branches (their e-mail branches wait for EmailAuthFragment).
            tvPrivacyPolicy.setOnClickListener { store.dispatch(PlayerEvent.OnStatusChanged) }
            tvBillingTerms.setOnClickListener { store.dispatch(PlayerEvent.OnLoadingStarted) }
            tvManageShortcuts.setOnClickListener { store.dispatch(PlayerEvent.OnMixerUpdated) }
            // MultiActionClickListener's and SwitchableClickListener's profile branches (their other
            // branches reach OneTrust UI and text-field classes that no file holds).
            tvThirdParty.setOnClickListener { store.dispatch(PlayerEvent.OnErrorOccurred) }
            tvContactUs.setOnClickListener { store.dispatch(PlayerEvent.OnTrackResumed) }
        }
        store.dispatch(PlayerEvent.OnPlaylistChanged)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                with(binding) {
                    btnLogIn.visibility = if (state.isAnonymous) View.VISIBLE else View.GONE
                    for (row in arrayOf(tvManageData, dividerManageData, tvLogOut)) {
                        row.visibility = if (state.isAnonymous) View.GONE else View.VISIBLE
                    }
                    for (row in arrayOf(tvManageShortcuts, dividerManageShortcuts)) {
                        row.visibility = if (state.shortcutEnabled) View.VISIBLE else View.GONE
                    }
                    for (row in arrayOf(tvCancelSubscription, dividerCancelSubscription)) {
                        row.visibility = if (state.isWebSubscription) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
