package ui.navigation

import android.view.MenuItem
import app.redux.action.DeepLinkAction
import androidx.appcompat.view.menu.MenuBuilder
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivityModule
import com.google.android.material.bottomnavigation.BottomNavigationView
import effect.MessageEffect

class NavItemSelectedListener(
    /** The navigation view that will have the listener attached to it. */
    view: BottomNavigationView
) : MenuBuilder.Callback {

    @JvmField
    val navigationView: NavigationBar = view

    /**
     * When the already selected item is picked again and a reselection listener is set, the home
     * screen is notified and the event is consumed. Otherwise the selection listener decides: the
     * result is true only when it is set and rejects the item.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return with(navigationView) {
            // The reselect path needs both a set listener and a tap on the item already selected;
            // any other case uses the selection listener.
            if (reselectedListener != null && item.itemId == selectedItemId) {
                // The cast throws ClassCastException if the reselection listener is not a
                // HomeActivityModule.
                with(reselectedListener as HomeActivityModule) {
                    activity.dispatcher.emit(MessageEffect.NoOp)

                    activity.stateMachine.dispatch(
                        DeepLinkAction.OnNavigationTabTap(
                            id = item.itemId,
                            isMainMenu = false
                        )
                    )

                    // Returning true here consumes the tap.
                    true
                }
            } else {
                val listener = selectedListener
                listener != null && !listener.onNavigationItemSelected(item)
            }
        }
    }

    /**
     * Mode changes need no handling.
     */
    override fun onMenuModeChange(menu: MenuBuilder) = Unit
}
