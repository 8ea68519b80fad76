/*
 * Drives the real app under Robolectric to enter a promo code on the Compose enter-code screen and
 * reach its offer. It does this once with the default app and once with PaidStoreApp, where
 * Continue on the offer buys it. enterCode walks the view tree to each Compose root and searches
 * its unmerged semantics for a SetText action to find the editable field. It then waits for focus,
 * types through that action and presses Continue. Each test keeps its ActivityController in
 * started so the After method can close the app.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import android.view.ViewGroup
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.promocode.screen.enterpromocode.EnterPromocodeFragment
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import android.provider.Settings
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import com.jalvivo.bettermeditation.presentation.screens.subscription.PaidStoreApp
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState

/**
 * Searches views depth-first: the first Compose root whose semantics hold a text field wins, and a
 * plain leaf view yields null.
 */
private fun textField(view: View): SemanticsNode? = when (view) {
    is ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textField(view.getChildAt(it)) }
    else -> null
}

/**
 * Checks the node before its children, so the outermost node that accepts text is found first.
 */
private fun find(node: SemanticsNode): SemanticsNode? =
    node.takeIf { SemanticsActions.SetText in it.config } ?: node.children.firstNotNullOfOrNull { find(it) }

/** Opens the enter-code screen by its link, types CALM30 (which the back end keeps) and continues to its offer. */
private fun enterCode(activity: HomeActivity, host: NavHostFragment) {
    host.navController.navigate(activity.getString(R.string.deep_link_promocode_enter).toUri())
    val root = activity.window.decorView
    // Waiting on both means the later lookups have a fragment and a field to act on.
    settle { host.childFragmentManager.primaryNavigationFragment is EnterPromocodeFragment && textField(root) != null }

    // The field takes the focus 100 ms after it shows.
    settle { textField(root)?.config?.getOrNull(SemanticsProperties.Focused) == true }
    // Types through the field's semantic SetText handler rather than key events, and the !! fails
    // fast if no handler is set.
    textField(root)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("CALM30"))
    // The button takes the typed code when the screen next composes.
    settle { layOut(root); textField(root)?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "CALM30" }
    // The !! fails the test here if no Continue node is found.
    clickableWithText(root, "Continue")!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** A promo code that the back end keeps, entered on the enter-code screen, opens its offer. */
@RunWith(RobolectricTestRunner::class)
class PromocodeOfferScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    /**
     * Stays null until the app starts; closeApp takes it as nullable, so the After method can run
     * even when a test fails earlier.
     */
    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    @Test
    fun aKeptCodeOpensItsDiscountOffer() {
        // also stores the controller before get and the cast, so the app is closed even if the
        // cast fails.
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        val root = activity.window.decorView
        enterCode(activity, host)
        // layOut runs on each poll so newly composed text shows up in screenTexts.
        settle { layOut(root); host.childFragmentManager.primaryNavigationFragment is OfferPromocodeFragment && "30% off" in screenTexts(root) }
        val texts = screenTexts(root)
        // The screen's texts serve as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(texts.toString(), host.childFragmentManager.primaryNavigationFragment is OfferPromocodeFragment)
        assertTrue(texts.toString(), "30% off" in texts && "Your discount on Premium" in texts)
    }
}

/** The offer's Continue buys its subscription where the store sells it (the test's paid store). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PaidStoreApp::class)
class PromocodeOfferPurchaseTest {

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
    fun buyingTheOfferSubscribesTheUser() {
        // A registered guest (the welcome's "continue without e-mail"), as the paid purchase test starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        (host.childFragmentManager.primaryNavigationFragment as OnboardingWelcomeFragment).binding.tvContinueWithoutEmail.performClick()
        // Waits for navigation to leave the welcome, so the guest choice has taken effect before
        // the code is entered.
        settle { host.childFragmentManager.primaryNavigationFragment !is OnboardingWelcomeFragment }
        // Recording starts before the purchase, so the states it produces are kept for the check
        // at the end.
        val states = activity.stateMachine.stateFlowable.test()
        val root = activity.window.decorView
        enterCode(activity, host)
        // A dollar sign in any text means the offer's price has been shown.
        settle { layOut(root); host.childFragmentManager.primaryNavigationFragment is OfferPromocodeFragment && screenTexts(root).any { "$" in it } }
        clickableWithText(root, "Continue")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // lastOrNull covers the time before any state has been recorded.
        settle { states.values().lastOrNull()?.purchaseState?.getPurchaseFromStatus() is SubscriptionState.Subscribed }
        assertTrue(states.values().last().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed)
    }
}
