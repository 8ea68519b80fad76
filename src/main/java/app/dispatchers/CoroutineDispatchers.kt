package app.dispatchers

import app.provider.ScopeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Each call returns the shared global kotlinx.coroutines dispatcher, never a new instance.
 */
class CoroutineDispatchers : ScopeProvider {
       // Dispatcher for blocking I/O work
       override val dispatcher: CoroutineDispatcher get() = Dispatchers.IO
           // Dispatcher bound to the main thread
           override val job: MainCoroutineDispatcher get() = Dispatchers.Main
}
