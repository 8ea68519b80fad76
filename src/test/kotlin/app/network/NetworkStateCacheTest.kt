/*
 * Checks that NetworkStateCache runs the RestApi connectivity check once and hands its outcome,
 * here a failure, to every later caller.
 */
package app.network

import com.jalvivo.bettermeditation.rest.RestApi
import io.reactivex.Completable
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkStateCacheTest {

    /**
     * Counts how often the Completable's action runs, that is, how often the check really reaches
     * the proxy.
     */
    private var calls = 0

    // Only the connectivity check is answered; it fails the first time it runs.
    private val restApi = Proxy.newProxyInstance(
        RestApi::class.java.classLoader,
        arrayOf(RestApi::class.java)
    ) { _, method, _ ->
        check(method.name == "checkObviBexNetwork")
        Completable.fromAction {
            calls++
            if (calls == 1) throw IOException("offline")
        }
    } as RestApi

    @Test
    fun checkRunsOnceAndReplaysItsResultToLaterCallers() {
        val cache = NetworkStateCache(restApi)

        cache.checkConnectivity().test().assertError(IOException::class.java)
        cache.checkConnectivity().test().assertError(IOException::class.java)

        // One run serves two callers, so the second caller got the replayed error and not a new
        // check.
        assertEquals(1, calls)
    }
}
