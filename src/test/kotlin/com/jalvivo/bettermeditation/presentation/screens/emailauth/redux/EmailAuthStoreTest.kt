package com.jalvivo.bettermeditation.presentation.screens.emailauth.redux

import android.os.Looper
import app.redux.action.EmailAuthAction
import app.redux.action.PromocodeEvent
import app.redux.action.UserStatusAction
import app.user.model.Account
import backend.BackendStubServer
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeError
import com.jalvivo.bettermeditation.redux.core.model.emailauth.sources.EmailAuthSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthScreen
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import effect.MessageEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import ui.message.UiMessage
import java.util.UUID

/** The account and promo-code jobs as the app's store runs them, against the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailAuthStoreTest {

    companion object {
        // Before the app (and its Retrofit clients) is created for a test.
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    private val store = (RuntimeEnvironment.getApplication() as MeditationApp).applicationStateMachine
    private val states = store.startStateMachine().test()
    private val messages = store.messageEffects.test()
    private val email = "ann-${UUID.randomUUID()}@example.com"

    private fun state() = states.values().last() as ApplicationState

    private fun awaitState(done: (ApplicationState) -> Boolean): ApplicationState {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(state()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state()
    }

    private fun submit(screen: EmailAuthScreen, password: String = "") {
        store.dispatch(EmailAuthAction.ScreenOpenedAction(screen, EmailAuthSource.PROFILE))
        store.dispatch(EmailAuthAction.ValidateEmailAction(email, true))
        store.dispatch(EmailAuthAction.ValidatePasswordAction(password, true))
        store.dispatch(EmailAuthAction.EmailAuthSubmit)
    }

    // The title of the first error shown (the sign-up's account-created note is no error).
    private fun errorTitle(): Int? {
        fun errors() = messages.values().mapNotNull { (it as? MessageEffect.ShowMessage)?.message as? UiMessage.ErrorMessage }
        awaitState { errors().isNotEmpty() }
        return errors().firstOrNull()?.title
    }

    private fun loadedAccount(state: ApplicationState) = ((state.userState.userStatus as? UserStatus.Loaded)?.user?.account as? Account.EmailAccount)?.email

    @Test
    fun aSignUpLoadsTheAccountAndRecoveryOfAnUnknownEmailIsRefused() {
        // A device has an Android id; Robolectric's has none until it is set.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "android-id")
        // The push consent is decided (declined): the device's push token is then known to be none.
        // The activity's TermsObserver does this in the app as the consent changes.
        (RuntimeEnvironment.getApplication() as MeditationApp).let { it.generatedComponent() as com.jalvivo.bettermeditation.AppComponentImpl }
            .firebaseMessagingProvider.get().onDisconnected()
        // The agreement first: the account requests carry the device it registers.
        store.dispatch(UserStatusAction.AgreementRetry)
        awaitState { it.userState.agreementState == com.jalvivo.bettermeditation.domain.user.model.user.AgreementState.Accepted }

        submit(EmailAuthScreen.REGISTRATION, "secret1")
        assertEquals(email, loadedAccount(awaitState { loadedAccount(it) == email }))

        // Recovery for an e-mail that has no account is refused and shown as a wrong e-mail.
        store.dispatch(EmailAuthAction.ScreenOpenedAction(EmailAuthScreen.RECOVER_PASSWORD, EmailAuthSource.PROFILE))
        store.dispatch(EmailAuthAction.ValidateEmailAction("nobody-${UUID.randomUUID()}@example.com", true))
        store.dispatch(EmailAuthAction.EmailAuthSubmit)
        assertEquals(R.string.error_snackbar_wrong_email_title, errorTitle())
    }

    // A code that the back end keeps and that is active gives its offer; an unknown or expired one fails.
    @Test
    fun aValidPromocodeIsAcceptedAndUnknownOrExpiredOnesAreRefused() {
        store.dispatch(PromocodeEvent.ValidatePromocode("CALM30"))
        val offer = awaitState { it.promocodeState is OfferState.OfferAvailable }.promocodeState
        assertTrue(offer.toString(), offer is OfferState.OfferAvailable)

        store.dispatch(PromocodeEvent.ValidatePromocode("NO-SUCH-CODE"))
        val unknown = awaitState { it.promocodeState is OfferState.Failure.Error }.promocodeState as OfferState.Failure.Error
        assertEquals(404, (unknown.error as HttpException).code())

        store.dispatch(PromocodeEvent.ValidatePromocode("SPRING2020"))
        val expired = awaitState { (it.promocodeState as? OfferState.Failure.Error)?.error is PromocodeError.Expired }.promocodeState
        assertTrue(expired.toString(), (expired as OfferState.Failure.Error).error is PromocodeError.Expired)
    }
}
