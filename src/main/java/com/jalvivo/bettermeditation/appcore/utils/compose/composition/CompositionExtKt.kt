/*
 * Carries an ActionDispatcher through the Compose tree and turns actions into click callbacks.
 * ProvideActionDispatcher must wrap content before any helper here reads the dispatcher. Each
 * onClick variant resolves the dispatcher once during composition and returns a lambda that
 * dispatches later, when it is invoked.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.composition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode
import app.props.PropsActionFunction
import app.redux.action.Action
import action.ActionDispatcher

/**
 * Reading this outside a ProvideActionDispatcher throws. Because it is static, providing a new
 * value recomposes the whole provided subtree.
 */
val LocalDispatcher: ProvidableCompositionLocal<ActionDispatcher> =
    staticCompositionLocalOf { error("CompositionLocal LocalDispatcher not present") }

@Composable
fun ProvideActionDispatcher(
    actionDispatcher: ActionDispatcher,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalDispatcher provides actionDispatcher,
        content = content
    )
}

// In inspection mode (previews) a fresh dispatcher is used instead of the provided one.
@Composable
fun currentActionDispatcher(): ActionDispatcher {
    return if (LocalInspectionMode.current) {
        return ActionDispatcher()
    } else {
        LocalDispatcher.current
    }
}

@Composable
fun <T> PropsActionFunction<T>.onClick(value: T): () -> Unit {
    val dispatcher = currentActionDispatcher()

    // The action is built from value on every invocation, not at composition time.
    return { dispatcher.dispatch(action(value)) }
}

@Composable
fun Action.onClick(): () -> Unit {
    val dispatcher = currentActionDispatcher()

    // Every invocation dispatches this same Action instance.
    return { dispatcher.dispatch(this) }
}

@Composable
fun PropsActionFunction<Any>.onClick(): (Any) -> Unit {
    val dispatcher = currentActionDispatcher()

    return { value ->
        dispatcher.dispatch(action(value))
    }
}
