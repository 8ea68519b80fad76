package push

import com.google.firebase.messaging.FirebaseMessagingService
import components.GeneratedComponentOwner
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * Base of the app's Firebase Cloud Messaging service: every push and token refresh reaches the
 * subclass through FirebaseMessagingService. Like the app's other Hilt-style service bases, it
 * injects the subclass from the service component before the service is created.
 */
abstract class BaseMessagingService : FirebaseMessagingService(), GeneratedComponentOwner {

    private val componentManager by lazy { ServiceComponentManager(this) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Once, before super.onCreate, so the fields are set when the first push arrives.
        if (!injected) {
            injected = true
            (generatedComponent() as com.jalvivo.bettermeditation.ServiceComponent).injectMessagingService(this as com.jalvivo.bettermeditation.presentation.notifications.MeditationsMessagingService)
        }
        super.onCreate()
    }
}
