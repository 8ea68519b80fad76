package push

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Base of the app's Firebase Cloud Messaging service: every push and token refresh reaches the
 * subclass through FirebaseMessagingService.
 */
abstract class BaseMessagingService : FirebaseMessagingService()
