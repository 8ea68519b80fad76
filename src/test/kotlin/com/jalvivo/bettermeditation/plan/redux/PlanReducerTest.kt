/*
 * Checks PlanReducer, which maps a TodayState and an action to the next TodayState and is built
 * with a DeepLinkTypeMapper over the app's strings. One test covers how a Loading update treats
 * content already loaded. The other covers how SelfHelpPlanScreenView links set deepLinkNavigateTo
 * and how AutoNavigateDone clears it.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.plan.mapper.DeepLinkTypeMapper
import com.jalvivo.bettermeditation.redux.core.state.TodayState
import home.ContentState
import home.TodayContentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class PlanReducerTest {

    private val strings = ResourceStrings(RuntimeEnvironment.getApplication())
    private val reducer = PlanReducer(DeepLinkTypeMapper(strings))

    /**
     * contentId reuses the type's typeId, so each type gives a distinct item.
     */
    private fun item(type: TodayItemType) =
        TodayContentItem(status = TodayItemStatus.BASE_STATUS, contentId = type.typeId, name = type.name, type = type)

    @Test
    fun `a reload keeps today's loaded plan on screen until new data or an error arrives`() {
        val loaded = ContentState.Loaded(
            item(TodayItemType.BREATH_MEDITATION), item(TodayItemType.COURSE), item(TodayItemType.MOMENTS),
            item(TodayItemType.STORIES), item(TodayItemType.MUSIC), 0L, null, null, null
        )
        val error = ContentState.Error(IOException())

        // Loading over Loaded keeps the very same instance (assertSame), so the plan stays on
        // screen while it reloads. An Error then replaces it, and Loading over an empty state is
        // stored as given.
        val reloading = reducer(TodayState(content = loaded), AppAction.TodayDataUpdateAction(ContentState.Loading(0L, "en")))

        assertSame(loaded, reloading.content)
        assertEquals(error, reducer(reloading, AppAction.TodayDataUpdateAction(error)).content)
        assertEquals(ContentState.Loading(0L, "en"), reducer(TodayState(), AppAction.TodayDataUpdateAction(ContentState.Loading(0L, "en"))).content)
    }

    @Test
    fun `a plan deep link names the item to open, an intercom link opens the chat, and navigating clears it`() {
        // Keeps the plan link's base from the string resource and swaps its query for item=breath,
        // which maps to BREATH_MEDITATION.
        val planLink = strings.getString(R.string.deep_link_self_help_plan).substringBefore("?") + "?item=breath"

        val fromPlanLink = reducer(TodayState(), AppAction.SelfHelpPlanScreenView(planLink))
        val fromIntercom = reducer(TodayState(), AppAction.SelfHelpPlanScreenView("bttr-meditation://intercom/chat"))

        assertEquals(TodayItemType.BREATH_MEDITATION, fromPlanLink.deepLinkNavigateTo)
        assertEquals(TodayItemType.CHAT, fromIntercom.deepLinkNavigateTo)
        assertNull(reducer(fromPlanLink, AppAction.AutoNavigateDone).deepLinkNavigateTo)
        // A null link sets no target.
        assertNull(reducer(TodayState(), AppAction.SelfHelpPlanScreenView(null)).deepLinkNavigateTo)
    }
}
