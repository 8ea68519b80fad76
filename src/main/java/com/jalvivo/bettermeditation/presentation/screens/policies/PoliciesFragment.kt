package com.jalvivo.bettermeditation.presentation.screens.policies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.jalvivo.bettermeditation.databinding.PoliciesFragmentBinding
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * A policy page (terms, privacy policy, billing terms, third-party licences): the deep link's title
 * over a web view of its link, with back in the toolbar. FragmentComponentImpl.injectPoliciesFragment
 * hands in the factory, which makes the view model for the page's link.
 */
class PoliciesFragment : PoliciesBaseFragment<PoliciesFragmentBinding>(PoliciesFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: Provider<PoliciesViewModelFactory>

    private val navArgs by navArgs<PoliciesFragmentArgs>()

    val viewModel: PoliciesViewModel by viewModels {
        ViewModelFactory(Provider { viewModelFactory.get().create(navArgs.pageUrl) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = navArgs.pageTitle
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.webView.loadUrl(viewModel.link)
    }
}
