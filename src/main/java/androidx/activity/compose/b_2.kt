/*
 * Installs composable content as the activity's content view. If the first child of the content
 * frame is already a ComposeView, its content is replaced in place. Otherwise a new ComposeView is
 * built, the activity is registered on the decor view as lifecycle, view-model-store and
 * saved-state owner, and the view is attached.
 */
package androidx.activity.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner

/**
 * Wrap-content layout parameters, used only when a new ComposeView is attached through
 * setContentView.
 */
private val a = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

/**
 * Sets [content] as the activity's content, reusing an existing ComposeView when there is one.
 */
fun ComponentActivity.a(
    content: @Composable () -> Unit
) {
    // The safe cast gives null both when there is no first child and when it is some other view
    // type, so either case creates a new view.
    val existingComposeView = window.decorView
        .findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView
    if (existingComposeView != null) {
        existingComposeView.apply {
            setParentCompositionContext(null)
            setContent(content)
        }
    } else {
        val composeView = ComposeView(this).apply {
            setParentCompositionContext(null)
            setContent(content)
        }
        // Set owners
        val decorView = window.decorView
        // Each owner is set only when the decor view has none, and before setContentView runs, so
        // an owner that is already present is kept.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this)
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, this)
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, this)
        }
        setContentView(composeView, a)
    }
}
