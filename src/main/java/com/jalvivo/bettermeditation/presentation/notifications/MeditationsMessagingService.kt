/*
 * Handles incoming push messages and token refreshes. Each message's title and body are logged,
 * taken from the notification payload first and the data map second. If the auth session
 * recognizes credentials in the data, they are stored and nothing else happens. Otherwise a
 * non-empty "custom" value is looked up as OneSignal fields. When its URL matches either
 * affirmation deep link string, the message is mapped and dispatched as an affirmation action. On
 * a new token, the token is set as the session's user id and then the user use case is executed.
 */
package com.jalvivo.bettermeditation.presentation.notifications

import app.redux.action.AffirmationAction
import domain.user.GetUserUseCase2
import app.auth3.AuthSession
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.presentation.notifications.mapper.RemoteMessagesMapper
import com.google.firebase.messaging.RemoteMessage
import action.ActionDispatcher
import javax.inject.Inject
import app.lookup.ObjectRegistry
import logging.AppLogger
import push.BaseMessagingService
import app.notification2.OneSignalFields
import app.sync.SyncListener

class MeditationsMessagingService : BaseMessagingService() {
    @Inject
    lateinit var settingsRepository: SyncListener
    @Inject
    lateinit var authorizeUseCase: GetUserUseCase2
    @Inject
    lateinit var intercomWrapper: AuthSession
    @Inject
    lateinit var actionDispatcher: ActionDispatcher
    @Inject
    lateinit var remoteMessagesMapper: RemoteMessagesMapper
    @Inject
    lateinit var jsonProvider: ObjectRegistry

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Either value can still be null when neither source has it, and it then appears as "null"
        // in the log line.
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"]
        val message = remoteMessage.notification?.body ?: remoteMessage.data["message"]
        AppLogger.debug("Received notification with title: $title and message: $message!")
        if (intercomWrapper.hasCredentials(remoteMessage.data))
            intercomWrapper.storeCredentials(remoteMessage.data)
        else {
            val custom = remoteMessage.data["custom"]
            if (custom != null && custom.isNotEmpty()) {
                // The lookup result is cast without a check, so the custom value must resolve to
                // OneSignalFields or this line throws.
                val fields = jsonProvider.lookup(custom) as OneSignalFields
                // Both the plain and the trailing-slash forms of the affirmation link are
                // accepted. Any other URL leaves the message with no further handling.
                if (
                    fields.url == baseContext.getString(R.string.deep_link_affirmation) ||
                    fields.url == baseContext.getString(R.string.deep_link_affirmation_slash)
                ) {
                    val remoteMessageForAffirmation = remoteMessagesMapper.mapToAffirmation.invoke(remoteMessage)
                    actionDispatcher.dispatch(AffirmationAction.OnAffirmationReceived(remoteMessageForAffirmation))
                }
            }
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        AppLogger.debug("onNewToken")
        intercomWrapper.setUserId(newToken)
        // This runs after setUserId, so the use case executes once the session already holds the
        // new token.
        UseCaseSingle.execute(authorizeUseCase)
    }
}
