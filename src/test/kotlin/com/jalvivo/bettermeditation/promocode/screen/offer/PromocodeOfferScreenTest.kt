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

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    private fun textField(view: View): SemanticsNode? = when (view) {
        is ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textField(view.getChildAt(it)) }
        else -> null
    }

    private fun find(node: SemanticsNode): SemanticsNode? =
        node.takeIf { SemanticsActions.SetText in it.config } ?: node.children.firstNotNullOfOrNull { find(it) }

    @Test
    fun aKeptCodeOpensItsDiscountOffer() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_promocode_enter).toUri())
        val root = activity.window.decorView
        settle { host.childFragmentManager.primaryNavigationFragment is EnterPromocodeFragment && textField(root) != null }

        // The field takes the focus 100 ms after it shows.
        settle { textField(root)?.config?.getOrNull(SemanticsProperties.Focused) == true }
        textField(root)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("CALM30"))
        // The button takes the typed code when the screen next composes.
        settle { layOut(root); textField(root)?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "CALM30" }
        clickableWithText(root, "Continue")!!.config[SemanticsActions.OnClick].action!!.invoke()

        settle { layOut(root); host.childFragmentManager.primaryNavigationFragment is OfferPromocodeFragment && "30% off" in screenTexts(root) }
        val texts = screenTexts(root)
        assertTrue(texts.toString(), host.childFragmentManager.primaryNavigationFragment is OfferPromocodeFragment)
        assertTrue(texts.toString(), "30% off" in texts && "Your discount on Premium" in texts)
    }
}
