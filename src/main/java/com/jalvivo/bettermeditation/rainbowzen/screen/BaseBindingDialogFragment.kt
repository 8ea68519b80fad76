package com.jalvivo.bettermeditation.rainbowzen.screen

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import viewmodels.ViewModelFactories

/**
 * Base of the RainbowZen destination: a dialog fragment that the navigation graph adds to its
 * container, so it shows in place; the subclass supplies the view. Its view models come from the
 * activity component's view-model factory, as those of the Hilt-style bases do.
 */
abstract class BaseBindingDialogFragment : DialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = EntryPoints.get(requireActivity(), ViewModelFactories.FactoryHolderEntryPoint::class.java)
            .viewModelFactoryHolder().wrap(super.defaultViewModelProviderFactory)
}
