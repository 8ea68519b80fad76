/*
 * Filters a flow of any values down to HomeAction.ContentRefreshedAction items and re-emits them
 * as Actions. takeContentRefreshed wraps the receiver in a private Flow whose collect forwards
 * only matching items.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Detekt.BracesOnIfStatements")
private class ContentRefreshedFlow(private val source: Flow<*>) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) {
        source.collect {
            // Other values are dropped, and the result completes when the source completes.
            if (it is HomeAction.ContentRefreshedAction)
                collector.emit(it)
        }
    }
}

/**
 * Take only [HomeAction.ContentRefreshedAction].
 */
@Suppress("Detekt.BracesOnIfStatements")
internal fun Flow<Action>.takeContentRefreshed(): Flow<Action> {
    return ContentRefreshedFlow(this@takeContentRefreshed)
}
