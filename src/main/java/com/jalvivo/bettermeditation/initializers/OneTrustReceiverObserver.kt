/*
 * Ties a broadcast receiver's registration to a lifecycle: the receiver is registered with the
 * activity on create and unregistered on destroy, so the two callbacks must come as a pair.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OneTrustReceiverObserver(
    private val activity: Activity,
    private val receiver: ConsentReceiver,
    private val intentFilter: IntentFilter,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // The comparison is inclusive, so API 33 itself takes the call with the not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Below API 33 the call takes no export flag.
            activity.registerReceiver(receiver, intentFilter)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // This throws IllegalArgumentException if the receiver is not registered, for example when
        // onDestroy runs without a prior onCreate.
        activity.unregisterReceiver(receiver)
    }
}
