package com.jalvivo.bettermeditation.sleep.screen.info

import actions.TabBarVisibility
import androidx.lifecycle.ViewModel
import event.EventSink

/** The info page's view model. */
class InfoViewModel : ViewModel() {

    /**
     * The page asks for the tab bar hidden. This version's home screen shows the tab bar only on
     * its tabs (HomeScreenConfig.mainFragmentIds), so it is hidden on this page already and the
     * request needs nothing more.
     */
    val setTabBarVisibilityAction = EventSink<TabBarVisibility> { }
}
