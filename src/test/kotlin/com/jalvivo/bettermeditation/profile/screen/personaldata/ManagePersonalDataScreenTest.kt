package com.jalvivo.bettermeditation.profile.screen.personaldata

import app.purchase.model.PurchasesModel
import app.purchase.model.TransactionsInfoModel
import app.purchase.model.WebPurchasesModel
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.model.purchase.WebPurchaseGroup
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteWebDialogFragment
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ActiveSubscriptionDialogFragment
import com.jalvivo.bettermeditation.repository.purchases.PurchaseDataSource
import com.jalvivo.bettermeditation.database.entities.PurchaseGroupType
import com.jalvivo.bettermeditation.database.entities.PurchaseType
import app.journey.model3.PurchaseEntity
import io.reactivex.Single
import com.jalvivo.bettermeditation.repository.purchases.PurchaseRestStore
import com.jalvivo.bettermeditation.repository.purchases.SubscriptionsRepositoryImpl
import android.content.Intent
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.profile.screen.personaldata.confirm.ConfirmDeleteDialogFragment
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.registerBeforeStart
import com.jalvivo.bettermeditation.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-up user manages their data from the profile: asks for an export by e-mail, or deletes it; a web subscriber cancels on the website. */
@RunWith(RobolectricTestRunner::class)
class ManagePersonalDataScreenTest {

    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val appComponent = app.generatedComponent() as AppComponentImpl
    private lateinit var activity: HomeActivity
    private lateinit var host: NavHostFragment

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStubServer.url
        }
    }

    /** Signs a new user up, starts the app and opens the profile. */
    private fun openProfile(): ProfileFragment {
        registerBeforeStart()
        activity = startFromLauncher(null).get() as HomeActivity
        host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_profile).toUri())
        settle { runCatching { (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).binding.tvManageData.isShown }.getOrDefault(false) }
        return host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    /** Opens the profile's "manage personal data" screen. */
    private fun openManageData(): ManagePersonalDataFragment {
        openProfile().binding.tvManageData.performClick()
        settle { host.childFragmentManager.primaryNavigationFragment is ManagePersonalDataFragment }
        return host.childFragmentManager.primaryNavigationFragment as ManagePersonalDataFragment
    }

    @Test
    fun theExportIsRequestedOnceAMonth() {
        val button = openManageData().binding.btnRequestPersonalData
        assertTrue(button.isEnabled)

        button.performClick()
        // The back end mails the data; the button then waits out the month.
        settle { !button.isEnabled }
        assertFalse(button.isEnabled)
        assertEquals(activity.getString(R.string.personal_data_request_processing), button.text.toString())
        assertTrue(appComponent.preferencesProvider.get().getPersonalDataRequest() > 0)
    }

    @Test
    fun deletingTheDataAfterTheConfirmationEndsTheAccount() {
        val tokens = appComponent.headerTokenProvider.get().encryptedPreferences
        openManageData().binding.btnRemovePersonalData.performClick()
        settle { host.childFragmentManager.fragments.any { it is ConfirmDeleteDialogFragment } }
        host.childFragmentManager.fragments.filterIsInstance<ConfirmDeleteDialogFragment>().single().binding.btnYes.performClick()

        // The back end deletes the user; the app clears its tokens and starts again from its launcher.
        settle { tokens.getString("access", null) == null && activity.isFinishing }
        assertNull(tokens.getString("access", null))
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aStoreSubscriberIsToldTheSubscriptionRunsOnBeforeTheDeletion() {
        // The store as one where this user pays (set here, in the test alone): a subscription with its order and token.
        val repository = appComponent.purchasesRepositoryProvider.get() as SubscriptionsRepositoryImpl
        val real = repository.googleStore
        SubscriptionsRepositoryImpl::class.java.getDeclaredField("googleStore").apply { isAccessible = true }
            .set(repository, object : PurchaseDataSource by real {
                override fun getPurchaseFlow() = Single.just(listOf(PurchaseEntity("annual", "GPA.1", "token-1", PurchaseType.SUBSCRIPTION, PurchaseGroupType.NONE)))
            })
        val remove = openManageData().binding.btnRemovePersonalData
        awaitSubscription()
        remove.performClick()
        settle { host.childFragmentManager.fragments.any { it is ActiveSubscriptionDialogFragment } }
        host.childFragmentManager.fragments.filterIsInstance<ActiveSubscriptionDialogFragment>().single().binding.btnOk.performClick()

        // Its OK goes on to the deletion's confirmation.
        settle { host.childFragmentManager.fragments.any { it is ConfirmDeleteDialogFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is ActiveSubscriptionDialogFragment })
    }

    /** The delete tap reads the subscription that the app's own load of the purchases makes. */
    private fun awaitSubscription() {
        var subscription: SubscriptionState? = null
        val watch = activity.stateMachine.stateStream.subscribe { subscription = it.purchaseState.getPurchaseFromStatus() }
        settle { subscription is SubscriptionState.Subscribed }
        watch.dispose()
    }

    /** The back end as one where this user bought a year on the website. */
    private fun buyOnTheWebsite() {
        // The back end as one where this user bought a year on the website (set paid here, in the test alone):
        // its purchases answer carries the web transaction, which the app's own load makes a subscription without store ids.
        val repository = appComponent.purchasesRepositoryProvider.get() as SubscriptionsRepositoryImpl
        val real = repository.restStore
        val year = (System.currentTimeMillis() / 1000).toInt()
        val web = TransactionsInfoModel("web_yearly", year, year + 31_536_000, null, null, WebPurchaseGroup.GENERAL)
        SubscriptionsRepositoryImpl::class.java.getDeclaredField("restStore").apply { isAccessible = true }
            .set(repository, object : PurchaseRestStore by real {
                override fun getPurchases() = real.getPurchases().map { PurchasesModel(WebPurchasesModel(listOf(web))) }
            })
    }

    @Test
    fun aWebSubscriberIsAskedToDeleteTheDataOnTheWebsite() {
        buyOnTheWebsite()
        val remove = openManageData().binding.btnRemovePersonalData
        awaitSubscription()
        remove.performClick()
        settle { host.childFragmentManager.fragments.any { it is ConfirmDeleteWebDialogFragment } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ConfirmDeleteWebDialogFragment>().single()
        assertTrue(host.childFragmentManager.fragments.none { it is ConfirmDeleteDialogFragment })

        dialog.binding.btnNo.performClick()
        settle { host.childFragmentManager.fragments.none { it is ConfirmDeleteWebDialogFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is ConfirmDeleteWebDialogFragment })

        // Its yes opens the website's deletion page with the account's one-time token.
        remove.performClick()
        settle { host.childFragmentManager.fragments.any { it is ConfirmDeleteWebDialogFragment } }
        host.childFragmentManager.fragments.filterIsInstance<ConfirmDeleteWebDialogFragment>().single().binding.btnYes.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("/delete-data", page.data!!.path)
        assertTrue(page.data!!.getQueryParameter("token")!!.isNotBlank())
    }

    @Test
    fun aWebSubscriberCancelsTheSubscriptionOnTheWebsite() {
        buyOnTheWebsite()
        val cancel = openProfile().binding.tvCancelSubscription
        settle { cancel.isShown }
        awaitSubscription()
        cancel.performClick()
        // The website's cancellation page opens with the account's one-time token and the subscription's product.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("/unsubscribe", page.path)
        assertTrue(page.getQueryParameter("token")!!.isNotBlank())
        assertEquals("web_yearly", page.getQueryParameter("flowTopic"))
    }
}
