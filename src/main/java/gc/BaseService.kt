package gc

import android.app.Service
import com.jalvivo.bettermeditation.sleep.service.SleepTrackerService
import components.GeneratedComponentOwner
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * The Hilt-style base of [SleepTrackerService], as the app's other service bases: it injects the
 * subclass from the service component before the service is created.
 */
abstract class BaseService : Service(), GeneratedComponentOwner {

    private val componentManager by lazy { ServiceComponentManager(this) }

    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as com.jalvivo.bettermeditation.ServiceComponent).injectSleepTrackerService(this as SleepTrackerService)
        }
        super.onCreate()
    }
}
