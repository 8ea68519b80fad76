package com.jalvivo.bettermeditation.presentation.screens.emailauth.screens

import android.app.Activity
import android.os.Looper
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import app.user.model.Account
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.registerBeforeStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.UUID

/** The e-mail screens as a user types into them, against the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private val email = "eve-${UUID.randomUUID()}@example.com"
    private var started: ActivityController<Activity>? = null
    private lateinit var host: NavHostFragment

    @After
    fun closeTheApp() = closeApp(started)

    private fun screen() = host.childFragmentManager.primaryNavigationFragment

    /** A registered device (with an account of [email] if [signedUp]) opens the e-mail screen of [type]. */
    private fun openEmailScreen(type: String, signedUp: Boolean): EmailAuthFragment {
        registerBeforeStart(email.takeIf { signedUp })
        started = startFromLauncher(null)
        host = (started!!.get() as HomeActivity).supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate("bttr-meditation://auth?type=$type&source=PROFILE".toUri())
        settle { (screen() as? EmailAuthFragment)?.view != null }
        return screen() as EmailAuthFragment
    }

    // A malformed e-mail keeps continue off; a valid e-mail and password turn it on, and continue creates the account.
    @Test
    fun typingIntoTheSignUpScreenCreatesTheAccount() {
        val binding = openEmailScreen("REGISTRATION", signedUp = false).binding
        binding.etEmail.setText("eve@")
        binding.etPassword.setText("secret1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, binding.btnContinue.isEnabled)
        binding.etEmail.setText(email)
        settle { binding.btnContinue.isEnabled }
        val states = (started!!.get() as HomeActivity).stateMachine.stateFlowable.test()
        binding.btnContinue.performClick()

        // The account that the back end created is the store's loaded user.
        fun account() = ((states.values().lastOrNull()?.userState?.userStatus as? UserStatus.Loaded)?.user?.account as? Account.EmailAccount)?.email
        settle { account() == email }
        assertEquals(email, account())
    }

    // "Forgot password" carries the typed e-mail to the recovery screen, whose submit sends the recovery e-mail and
    // opens the sent screen naming that address.
    @Test
    fun theRecoveryScreenSendsTheEmailAndShowsTheSentScreen() {
        val login = openEmailScreen("LOGIN", signedUp = true)
        login.binding.etEmail.setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.btnForgotPassword.performClick()
        settle { (screen() as? RecoverPasswordFragment)?.view != null }
        val recover = screen() as RecoverPasswordFragment
        assertEquals(email, recover.binding.etEmail.text.toString())
        settle { recover.binding.btnSubmit.isEnabled }
        recover.binding.btnSubmit.performClick()

        settle { (screen() as? EmailRecoverySentFragment)?.binding?.tvResentQuestion?.text?.contains(email) == true }
        assertTrue((screen() as EmailRecoverySentFragment).binding.tvResentQuestion.text.contains(email))
    }
}
