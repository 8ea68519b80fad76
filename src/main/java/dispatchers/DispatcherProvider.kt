package dispatchers

import app.dispatchers.CoroutineDispatchers
import app.provider.ScopeProvider

/**
 * Holds the dispatchers that the app's coroutines run on; the start may replace them.
 */
internal object DispatcherProvider {
    var instance: ScopeProvider = CoroutineDispatchers()
}
