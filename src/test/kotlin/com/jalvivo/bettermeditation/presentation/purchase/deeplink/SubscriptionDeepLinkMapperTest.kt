/*
 * Checks that SubscriptionDeepLinkMapper maps the subscription URL with its query to a
 * SubscriptionDeepLink that holds the whole URL, and returns null for a path form of the same
 * link.
 */
package com.jalvivo.bettermeditation.presentation.purchase.deeplink

import app.strings.ResourceStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubscriptionDeepLinkMapperTest {
    private val mapper = SubscriptionDeepLinkMapper(ResourceStrings(RuntimeEnvironment.getApplication()))

    @Test
    fun subscriptionUrlKeepsItsQueryAndOthersAreNotMatched() {
        val url = "bttr-meditation://subscription?subscriptionSource=EXPIRED"
        assertEquals(SubscriptionDeepLink(url), mapper.mapToDeepLink(url))
        assertNull(mapper.mapToDeepLink("bttr-meditation://subscription/expired"))
    }
}
