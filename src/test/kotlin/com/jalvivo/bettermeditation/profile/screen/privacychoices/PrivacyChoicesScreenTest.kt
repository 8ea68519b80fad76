/*
 * Starts the app with a device Android id set, opens the profile's privacy choices and works its
 * Compose opt-out and opt-in buttons through their semantics click actions. Test subscribers on
 * the application state machine record its message effects and states. A hierarchy listener on the
 * home activity's root layout records each banner's texts as the banner is added. Opting out is
 * checked on three outputs: navigation back to the profile, one info message with one banner, and
 * every consent category Disabled. After the agreement is accepted, opting in sets every category
 * Enabled.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.jalvivo.bettermeditation.redux.core.state.Category
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import app.redux.action.UserStatusAction
import com.jalvivo.bettermeditation.redux.core.state.Status
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import org.junit.After
import effect.MessageEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.message.UiMessage
import org.robolectric.android.controller.ActivityController

/**
 * The profile's privacy-choices row opens the choices; opting out goes back, shows the opted-out message and withdraws
 * every consent category (OneTrust's broadcasts); opting in then gives them all.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyChoicesScreenTest {

    /**
     * Reading the url before any test only makes the BackendStubServer object initialize.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    @Test
    fun optingOutGoesBackWithTheOptedOutMessage() {
        // A device has an Android id (the agreement below registers it); Robolectric's has none until it is set.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "android-id")
        // also stores the controller before get(), so a failed cast still leaves it for
        // closeTheApp.
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_profile).toUri())
        settle { runCatching { (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).binding.tvPrivacyChoices.isShown }.getOrDefault(false) }

        (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).binding.tvPrivacyChoices.performClick()
        // Waits until a clickable node with that text is found, and only then checks that the
        // choices fragment is on screen.
        settle { clickableWithText(activity.window.decorView, "Opt out") != null }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PrivacyChoicesFragment)
        // The store's messages, which the home activity shows.
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val store = (app.generatedComponent() as AppComponentImpl).applicationStateMachineProvider.get()
        // Both test subscribers attach before the opt-out click so its message and states are
        // recorded.
        val messages = store.messageEffects.test()
        val states = store.stateFlowable.test()
        // Maps every Category to the same status, for example all Disabled.
        fun consents(status: Status) = Category.values().associateWith { status }
        // The home activity's banners (a banner slides in, stays and slides out within one idle of the looper).
        val banners = mutableListOf<List<String>>()
        // Texts are read as each view is added, because the banner is gone again within the same
        // looper idle and could not be found afterwards.
        activity.findViewById<ViewGroup>(R.id.rootLayout).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { banners += screenTexts(child) }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        // Runs the node's OnClick semantics action directly instead of dispatching a touch.
        clickableWithText(activity.window.decorView, "Opt out")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val optedOut = MessageEffect.ShowMessage(UiMessage.InfoMessage(R.string.settings_your_privacy_choices_opted_out_message))
        settle { host.childFragmentManager.primaryNavigationFragment is ProfileFragment && optedOut in messages.values() }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ProfileFragment)
        // Exactly one message effect is expected, the opted-out info.
        assertEquals(listOf(optedOut), messages.values())
        settle { banners.isNotEmpty() }
        // Exactly one banner is expected, holding only the opted-out text.
        assertEquals(listOf(listOf(activity.getString(R.string.settings_your_privacy_choices_opted_out_message))), banners)
        settle { states.values().lastOrNull()?.trackingConsentState?.consents == consents(Status.Disabled) }
        assertEquals(consents(Status.Disabled), states.values().last().trackingConsentState.consents)

        // Once the terms are accepted (the onboarding's accept), the screen reads the withdrawn consents as opted out.
        store.dispatch(UserStatusAction.AgreementRetry)
        settle { states.values().last().userState.agreementState == AgreementState.Accepted }
        (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).binding.tvPrivacyChoices.performClick()
        settle { clickableWithText(activity.window.decorView, "Opt in") != null }
        clickableWithText(activity.window.decorView, "Opt in")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Opting in is expected to set every category to Enabled.
        settle { states.values().last().trackingConsentState.consents == consents(Status.Enabled) }
        assertEquals(consents(Status.Enabled), states.values().last().trackingConsentState.consents)
    }
}
