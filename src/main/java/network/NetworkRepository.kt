package network

import io.reactivex.Completable

/**
 * Checks that the app's back end can be reached (the debug panel's network status).
 */
interface NetworkRepository {
    fun checkConnectivity(): Completable
}
