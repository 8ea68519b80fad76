/*
 * Base fragment whose whole view is a ComposeView. It renders the subclass's provideContent inside
 * AppTheme and supplies actionDispatcher to the composition. The lateinit actionDispatcher must be
 * set before the content first composes.
 */
package com.jalvivo.bettermeditation.appcore.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import action.ActionDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.ProvideActionDispatcher

abstract class ComposeFragment : Fragment() {

    lateinit var actionDispatcher: ActionDispatcher

    @Composable
    abstract fun provideContent(): @Composable () -> Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, so a recreated view
        // composes again from scratch.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            AppTheme {
                ProvideActionDispatcher(actionDispatcher, provideContent())
            }
        }
    }
}
