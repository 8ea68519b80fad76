/*
 * Checks the journey and moment deep-link mappers and the discovery reducer's handling of a link
 * given when the screen opens. The mappers are built from ResourceStrings over the Robolectric
 * application, so their patterns come from the app's resources. The reducer test feeds
 * ScreenOpened and then CoursesRefresh, which sets the preselection and then clears it.
 */
package com.jalvivo.bettermeditation.discovery

import org.robolectric.RuntimeEnvironment
import app.redux.action.CourseAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLink
import com.jalvivo.bettermeditation.discovery.deeplink.JourneyDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.deeplink.MomentDeepLink
import com.jalvivo.bettermeditation.discovery.deeplink.MomentDeepLinkMapper
import com.jalvivo.bettermeditation.discovery.redux.DiscoveryReducer
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryDeepLinkTest {

    private val strings = ResourceStrings(RuntimeEnvironment.getApplication())

    @Test
    fun journeyAndMomentLinksCarryTheirContentId() {
        val journeys = JourneyDeepLinkMapper(strings).mapToDeepLink
        assertEquals(JourneyDeepLink.Journey(12, "bttr-meditation://journey?contentId=12"),
            journeys("bttr-meditation://journey?contentId=12"))
        assertEquals(JourneyDeepLink.Journeys("bttr-meditation://journeys/"), journeys("bttr-meditation://journeys/"))
        // "12a" is not a number, so the whole link is rejected instead of keeping a partial id.
        assertNull(journeys("bttr-meditation://journey?contentId=12a"))
        // A moments link is not one of the journey mapper's links, so it maps to null.
        assertNull(journeys("bttr-meditation://moments"))
        val moments = MomentDeepLinkMapper(strings).mapToDeepLink
        assertEquals(MomentDeepLink.Moment(7, "bttr-meditation://moment?contentId=7"),
            moments("bttr-meditation://moment?contentId=7"))
        // clear() returns the link string the deep link was built from.
        assertEquals("bttr-meditation://moment?contentId=7", moments("bttr-meditation://moment?contentId=7")!!.clear())
    }

    @Test
    fun screenOpenedPreselectsTheLinkUntilTheCoursesRefresh() {
        val opened = DiscoveryReducer(DiscoveryState(), CourseAction.ScreenOpened("bttr-meditation://journey?contentId=5"))
        assertEquals(5, opened.preselectedContentId)
        assertEquals("bttr-meditation://journey?contentId=5", opened.preselectedDeeplink)
        // A link without a contentId still opens the screen, and its id becomes -1, not null.
        assertEquals(-1, DiscoveryReducer(DiscoveryState(), CourseAction.ScreenOpened("bttr-meditation://journeys")).preselectedContentId)
        // CoursesRefresh clears both preselection fields, so the link is not acted on again after
        // the courses reload.
        val cleared = DiscoveryReducer(opened, CourseAction.CoursesRefresh)
        assertNull(cleared.preselectedContentId)
        assertNull(cleared.preselectedDeeplink)
    }
}
