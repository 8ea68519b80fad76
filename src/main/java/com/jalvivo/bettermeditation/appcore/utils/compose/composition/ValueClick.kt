package com.jalvivo.bettermeditation.appcore.utils.compose.composition

import androidx.compose.runtime.Composable
import app.props.PropsActionFunction

/**
 * Like onClick(value), but the value comes from whoever calls the returned lambda (a tapped tab,
 * a tapped chart day).
 */
@Composable
fun <T> PropsActionFunction<T>.onValueClick(): (T) -> Unit {
    val dispatcher = currentActionDispatcher()

    return { value -> dispatcher.dispatch(action(value)) }
}
