/*
 * Feeds actions straight to SyvoTiaReducer and checks the SyvoTiaState it returns: a refresh moves
 * to Loading, except while already loading, and a failure's Error can be refreshed again. Opening
 * a preview stores the topic under the lannorix prefix.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SyvoTiaReducerTest {

    @Test
    fun aRefreshLoadsUnlessALoadIsRunningAndAFailureCanBeRetried() {
        val loading = SyvoTiaReducer(SyvoTiaState(), HomeAction.ContentRefreshedAction)
        assertSame(ModelState.Loading, loading.modelState)
        // assertSame shows that a refresh during Loading returns the very same state object
        // unchanged.
        assertSame(loading, SyvoTiaReducer(loading, HomeAction.ContentRefreshedAction))
        val error = IllegalStateException("offline")
        val failed = SyvoTiaReducer(loading, HomeAction.ModelLoadingFailed(error))
        assertEquals(ModelState.Error(error), failed.modelState)
        // From Error, a refresh starts loading again.
        assertSame(ModelState.Loading, SyvoTiaReducer(failed, HomeAction.ContentRefreshedAction).modelState)
    }

    @Test
    fun thePreviewKeepsItsTopicUnderTheLannorixPrefix() {
        val opened = SyvoTiaReducer(SyvoTiaState(), HomeAction.PreviewScreenOpened("sleep"))
        // "sleep" is stored as "lannorix/sleep".
        assertEquals("lannorix/sleep", opened.topicName)
    }
}
