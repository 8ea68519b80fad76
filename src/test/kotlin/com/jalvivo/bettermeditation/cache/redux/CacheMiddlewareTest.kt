/*
 * Tests the cache middlewares by sending one action to every one of them and collecting every
 * action they emit in reply. The state handed to them holds a single cache entry, "loaded" in the
 * Idle state, and both tests depend on that key.
 */
package com.jalvivo.bettermeditation.cache.redux

import app.progress.LoadingState
import app.redux.action.Action
import app.redux.action.CacheActions
import app.redux.action.DeleteCheckedImages
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolderImpl
import com.jalvivo.bettermeditation.appcore.utils.image.ImageCacheChecker
import com.jalvivo.bettermeditation.appcore.utils.image.ImageLoader
import com.jalvivo.bettermeditation.cache.debug.CacheDebugMiddleware
import com.jalvivo.bettermeditation.cache.navigation.CacheNavigator
import com.jalvivo.bettermeditation.cache.navigation.CacheRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationCacheState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CacheMiddlewareTest {
    private val context = RuntimeEnvironment.getApplication()
    private val coilLoader = coil.ImageLoader.Builder(context).build()
    private val middleware = CacheMiddleware(
        ImageCacheChecker(coilLoader),
        ImageLoader(coilLoader, context),
        CacheDebugMiddleware(ImageCacheChecker(coilLoader), CacheRouter(CacheNavigator(NavControllerHolderImpl(), ResourceStrings(context)))),
    )
    private val state = ApplicationState(cacheState = ApplicationCacheState(mapOf("loaded" to LoadingState.Idle)))

    /**
     * Each middleware is a function of an action stream and a state supplier. Their outputs are
     * merged and collected once all of them complete. The 5-second timeout turns a middleware that
     * never completes into a TimeoutException instead of a hung test.
     */
    private fun dispatch(action: Action): List<Action> =
        Observable.merge(middleware.middlewares.map { it(Observable.just(action)) { state } }).timeout(5, TimeUnit.SECONDS).toList().blockingGet()

    @Test
    fun imagesAlreadyLoadedAreNotLoadedAgain() {
        val completed = CacheActions.LoadImagesCompleted(emptyMap())
        // Both requested keys, including the duplicate, are already in the state's cache map. So
        // the completed action carries an empty map, and no middleware emits anything else.
        assertEquals(listOf(completed), dispatch(CacheActions.LoadImages(listOf("loaded", "loaded"))))
        // Feeding that completion back in yields a single cache-state update with the same empty
        // map.
        assertEquals(listOf(CacheActions.UpdateImagesCacheState(emptyMap())), dispatch(completed))
    }

    @Test
    fun deletingCheckedImagesClearsTheKeysOfTheState() {
        // The keys to clear come from the state's cache map, here its single "loaded" key.
        assertEquals(listOf(CacheActions.ClearImagesCache(listOf("loaded"))), dispatch(DeleteCheckedImages))
    }
}
