package app.network

import com.jalvivo.bettermeditation.rest.RestApi
import connectivity.NetworkRepository
import io.reactivex.internal.operators.completable.CompletableCache

class NetworkStateCache constructor(
    restApi: RestApi
) : NetworkRepository {

    /**
     * CompletableCache subscribes to the check once and replays its result to every later
     * subscriber.
     */
    val cachedNetworkState = CompletableCache(restApi.checkObviBexNetwork())

    override val networkState: CompletableCache
        get() = cachedNetworkState
}
