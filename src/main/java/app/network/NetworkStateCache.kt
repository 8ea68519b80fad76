/*
 * Wraps the REST connectivity check in an RxJava CompletableCache, so the request runs on the
 * first subscription and later callers get the cached completion or error replayed.
 */
package app.network

import com.jalvivo.bettermeditation.rest.RestApi
import network.NetworkRepository
import io.reactivex.internal.operators.completable.CompletableCache

class NetworkStateCache constructor(
    restApi: RestApi
) : NetworkRepository {

    val cachedNetworkState = CompletableCache(restApi.checkObviBexNetwork())

    override fun checkConnectivity(): CompletableCache = cachedNetworkState
}
