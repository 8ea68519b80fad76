package com.jalvivo.bettermeditation.profile.screen.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The profile screen: its view model, shared within the activity, and the OneTrust SDK whose
 * preference center it opens. FragmentComponentImpl.injectProfileFragment sets both.
 */
class ProfileFragment : Fragment() {

    @Inject
    internal lateinit var viewModelProvider: Provider<ProfileViewModel>

    @Inject
    lateinit var oneTrustSdk: OTPublishersHeadlessSDK

    internal val viewModel: ProfileViewModel by activityViewModels { ViewModelFactory(viewModelProvider) }
}
