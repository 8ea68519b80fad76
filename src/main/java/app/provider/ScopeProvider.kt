package app.provider

import dispatchers.DispatcherHolder
import kotlinx.coroutines.y1_2

/**
 * Both members are read-only vals. The interface sets no rule on their lifetime.
 */
internal interface ScopeProvider {
    val job: y1_2
    val dispatcher: DispatcherHolder
}
