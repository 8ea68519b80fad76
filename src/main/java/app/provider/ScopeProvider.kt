/*
 * Supplies a main coroutine dispatcher, exposed as job, and a general coroutine dispatcher.
 */
package app.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

internal interface ScopeProvider {
    val job: MainCoroutineDispatcher
    val dispatcher: CoroutineDispatcher
}
