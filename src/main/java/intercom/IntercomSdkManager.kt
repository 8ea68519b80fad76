/*
 * Implements AuthSession on top of Intercom. Most operations act only after startSync has marked
 * the Intercom sdk as opened in the SdksInteractionStore; before that they do nothing or return
 * false. The login flag and the push token live in Preferences. A token saved by setUserId before
 * sign-in is therefore sent when signInWithToken first registers the user. logout clears the flags
 * whatever the sdk state.
 */
package intercom

import app.auth3.AuthSession
import app.redux.action.AnalyticsEvent
import app.topic.Topic
import app.user.model.User
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.sdkmanagement.data.SdkType
import com.jalvivo.bettermeditation.sdkmanagement.data.SdksInteractionStore
import action.ActionDispatcher
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import preferences.Preferences
import subscription.toInfoMap

class IntercomSdkManager constructor(
    private val preferences: Preferences,
    private val intercomDataMapper: IntercomDataMapper,
    private val sdkTracker: SdksInteractionStore,
    private val intercomProxy: IntercomProxy,
    private val actionDispatcher: ActionDispatcher
) : AuthSession {

    override fun storeCredentials(message: Map<String, String>) {
        // Hands an incoming push to the push client only once the sdk has been opened.
        if (sdkTracker.wasSdksOpened(SdkType.INTERCOM)) {
            intercomProxy.handlePush(message)
        }
    }

    /**
     * Not gated, so an Intercom push is recognised even before startSync.
     */
    override fun hasCredentials(message: Map<String, String>) =
        intercomProxy.isIntercomPush(message)

    override fun refreshSession() {
        if (sdkTracker.wasSdksOpened(SdkType.INTERCOM)) {
            intercomProxy.displayMessenger()
        }
    }

    /**
     * The && skips reading the unread count when the sdk is not opened, and yields false then.
     */
    override fun isLoggedIn() = sdkTracker.wasSdksOpened(SdkType.INTERCOM) &&
            intercomProxy.getUnreadConversationCount() > 0

    override fun resetState() {
        if (sdkTracker.wasSdksOpened(SdkType.INTERCOM)) {
            intercomProxy.handlePushMessage()
        }
    }

    override fun signInWithToken(user: User, flowTopic: Topic, offerType: SubscriptionState?) {
        if (sdkTracker.wasSdksOpened(SdkType.INTERCOM)) {
            val userParams = intercomDataMapper.createUserParams(user, flowTopic)
            // Registration happens once per login: the flag stays true until logout resets it, so
            // later calls only update attributes.
            if (!preferences.isIntercomUserLoggedIn) {
                intercomProxy.registerUser(Registration.create().withUserId(userParams.userId))
                intercomProxy.handlePushMessage()
                preferences.isIntercomUserLoggedIn = true
                // Sends any token stored earlier by setUserId now that the user is registered.
                preferences.intercomToken?.run {
                    intercomProxy.sendPushToken(this)
                }
            }
            val userAttributes = UserAttributes.Builder()
                .withLanguageOverride(userParams.userLanguage)
                .withCustomAttributes(requireNotNull(userParams.customAttributes))
                .withCustomAttributes(offerType.toInfoMap())
                .build()
            intercomProxy.updateUser(userAttributes)
        }
    }

    override fun setUserId(token: String) {
        // Saved even when the sdk is not opened, so signInWithToken can send it later.
        preferences.intercomToken = token
        if (sdkTracker.wasSdksOpened(SdkType.INTERCOM)) {
            intercomProxy.sendPushToken(token)
        }
    }

    override fun updateProfile(params: Map<String, String>) {
        // Needs the logged-in flag too, so profile updates before registration are dropped.
        if (sdkTracker.wasSdksOpened(SdkType.INTERCOM) && preferences.isIntercomUserLoggedIn) {
            val userAttributes = UserAttributes.Builder()
                .withCustomAttributes(params)
                .build()
            intercomProxy.updateUser(userAttributes)
        }
    }

    override fun checkAccess(user: User) = if (sdkTracker.wasSdksOpened(SdkType.INTERCOM)) {
        intercomDataMapper.isEligible(user)
    } else {
        false
    }

    override fun init() = intercomProxy.init()

    override fun startSync() {
        // Marks the sdk opened, which enables every gated method, then dispatches
        // AnalyticsCollectionStopped through the ActionDispatcher.
        sdkTracker.setSdksOpened(SdkType.INTERCOM)
        actionDispatcher.dispatch(AnalyticsEvent.AnalyticsCollectionStopped)
    }

    override fun logout() {
        if (sdkTracker.wasSdksOpened(SdkType.INTERCOM)) {
            intercomProxy.logout()
        }
        // Reset regardless of sdk state, so the next signInWithToken registers the user again.
        preferences.isIntercomUserLoggedIn = false
        preferences.isIntercomUserAttributesSent = false
        preferences.isIntercomMessengerShown = false
    }
}
