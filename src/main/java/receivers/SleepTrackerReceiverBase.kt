package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalvivo.bettermeditation.sleep.api.SleepTrackerReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * The Hilt-style base of [SleepTrackerReceiver]: the first broadcast injects its members from the
 * application's component, which implements [SleepTrackerReceiverInjector].
 */
abstract class SleepTrackerReceiverBase : BroadcastReceiver() {

    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            injected = true
            (BroadcastReceiverComponentManager.generatedComponent(context) as SleepTrackerReceiverInjector)
                .injectSleepTrackerReceiver(this as SleepTrackerReceiver)
        }
    }
}

interface SleepTrackerReceiverInjector {
    fun injectSleepTrackerReceiver(receiver: SleepTrackerReceiver)
}
