/*
 * Full-screen dialog base whose whole view is a ComposeView. It shows the subclass's
 * provideContent inside AppTheme and supplies actionDispatcher to the composition. Because
 * actionDispatcher is lateinit, it must be assigned before the content first composes, or
 * composing fails with an uninitialized-property error. The dialog window is made edge to edge,
 * and its theme and animations are fixed for every subclass.
 */
package com.jalvivo.bettermeditation.appcore.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import action.ActionDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.ProvideActionDispatcher

abstract class ComposableFullScreenDialogFragment : DialogFragment() {

    lateinit var actionDispatcher: ActionDispatcher

    @Composable
    abstract fun provideContent(): @Composable () -> Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view lifecycle, so it is disposed with the view rather than
        // with the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            AppTheme {
                ProvideActionDispatcher(actionDispatcher, provideContent())
            }
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let {
                it.setWindowAnimations(R.style.ComposableFullScreenDialogTheme)
                // Lets content draw behind the system bars; the next two lines turn off
                // fitsSystemWindows on the container and coordinator views, where present, so they
                // do not add inset padding back.
                WindowCompat.setDecorFitsSystemWindows(it, false)
                findViewById<View>(R.id.container)?.fitsSystemWindows = false
                findViewById<View>(R.id.coordinator)?.fitsSystemWindows = false
            }
        }
    }

    /**
     * Final, so subclasses cannot pick another dialog theme.
     */
    final override fun getTheme(): Int = R.style.FullscreenDialogTheme
}
