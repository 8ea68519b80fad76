package com.jalvivo.bettermeditation.appcore.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import action.ActionDispatcher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.ProvideActionDispatcher

abstract class ComposeFragment : Fragment() {

    /**
     * Must be assigned before onCreateView; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionDispatcher: ActionDispatcher

    abstract fun screenContent(composer: Composer?): ComposableLambdaImpl

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Tied to the view lifecycle, so the composition is released with each destroyed view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            AppTheme {
                ProvideActionDispatcher(actionDispatcher, screenContent(currentComposer))
            }
        }
    }
}
