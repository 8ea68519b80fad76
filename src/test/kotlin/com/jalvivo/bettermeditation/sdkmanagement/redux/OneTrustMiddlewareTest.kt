package com.jalvivo.bettermeditation.sdkmanagement.redux

import analytics.AnalyticsTracker
import app.redux.action.AcceptedAll
import app.redux.action.Action
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustResult
import com.jalvivo.bettermeditation.base.sdkmanagement.onetrust.OneTrustSource
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import params.ParamsMapper

class OneTrustMiddlewareTest {

    @Test
    fun allow_all_is_tracked_with_every_category_and_nothing_is_dispatched() {
        val tracked = mutableListOf<Triple<OneTrustSource, OneTrustResult, String>>()
        val tracker = object : AnalyticsTracker {
            override fun track(source: OneTrustSource, result: OneTrustResult, categories: String) {
                tracked += Triple(source, result, categories)
            }
        }
        val actions = PublishSubject.create<Action>()
        val outputs = OneTrustMiddleware(tracker, ParamsMapper()).effects
            .map { it(actions) { error("state unused") }.test() }

        actions.onNext(AcceptedAll(OneTrustSource.BANNER))
        actions.onNext(object : Action {})

        assertEquals(
            listOf(Triple(OneTrustSource.BANNER, OneTrustResult.ALLOW_ALL, "functional|performance|social_media|targeting")),
            tracked
        )
        outputs.forEach { it.assertNoValues() }
    }
}
