package com.jalvivo.bettermeditation.presentation.screens.home

import android.view.View
import app.redux.action.DeepLinkAction.OnNavigationTabTap
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startOnboarded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class TabReselectTest {

    // A tap on a tab reaches the store as the main menu's tap, a second tap on the selected tab as a tap outside it,
    // which the analytics count as the tab's "next" tap.
    @Test
    fun aSecondTapOnTheSelectedTabReachesTheStoreAsTheNextTap() {
        val activity = startOnboarded().get() as HomeActivity
        val tabs = activity.binding.bottomNavigationView
        settle { tabs.visibility == View.VISIBLE }
        val app = activity.application as MeditationApp
        val taps = (app.generatedComponent() as AppComponentImpl).actionDispatcherProvider.get().actions
            .ofType(OnNavigationTabTap::class.java).test()
        // The analytics send (and log) events once the user's tracking consent has enabled them.
        (app.generatedComponent() as AppComponentImpl).analyticsProvider.get().ready = true
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        val logTree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(logTree)
        try {
            listOf(R.id.fragmentSounds, R.id.fragmentSounds, R.id.plan_graph, R.id.plan_graph).forEach {
                tabs.findViewById<View>(it).performClick()
                settle { tabs.selectedItemId == it }
            }
        } finally {
            Timber.uproot(logTree)
        }
        assertEquals(
            listOf(OnNavigationTabTap(R.id.fragmentSounds, true), OnNavigationTabTap(R.id.fragmentSounds, false),
                OnNavigationTabTap(R.id.plan_graph, true), OnNavigationTabTap(R.id.plan_graph, false)),
            taps.values(),
        )
        assertTrue(logged.toString(), logged.any { "Action : sounds_bar_tap" in it && "count : next" in it })
    }
}
