package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalvivo.bettermeditation.sleep.api.BootReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * The Hilt-style base of [BootReceiver]: the first broadcast injects its members from the
 * application's component, which implements [BootReceiverInjector].
 */
abstract class BootReceiverBase : BroadcastReceiver() {

    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            injected = true
            (BroadcastReceiverComponentManager.generatedComponent(context) as BootReceiverInjector)
                .injectBootReceiver(this as BootReceiver)
        }
    }
}

interface BootReceiverInjector {
    fun injectBootReceiver(receiver: BootReceiver)
}
