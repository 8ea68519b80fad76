/*
 * Hosts the email-auth navigation flow, creating an EmailAuthComponent bound to an
 * EmailAuthNavigator for this activity and injecting it before the activity's own setup runs.
 */
package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.os.Bundle
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import core.platform.meditation.di.components.AppComponent2
import core.platform.meditation.di.components.EmailAuthComponent
import core.platform.meditation.di.modules.EmailAuthNavigator
import core.platform.meditation.presentation.ui.base.BaseActivity

class EmailAuthActivity : BaseActivity() {
    lateinit var authCompenent: EmailAuthComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = MeditationApp.appComponent
        val navigator = EmailAuthNavigator(this)
        // The cast throws ClassCastException if the app component is not an AppComponent2.
        authCompenent = (appComponent as AppComponent2).EmailAuthComponentImpl(navigator)
        // This runs before super.onCreate, so authCompenent is already set when super.onCreate
        // restores saved fragments.
        authCompenent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.email_auth_activity)
        setupNavigation(
            R.id.emailAuthNavigationFragment,
            R.id.fragmentEmailAuth
        )
        // The color is resolved against the current theme.
        window.statusBarColor =
            resources.getColor(R.color.pale_grey, theme)
    }

}
