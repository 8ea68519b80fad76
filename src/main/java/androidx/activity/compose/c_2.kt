/*
 * Exposes a launcher whose contract is read from Compose state on every access. Launches go to the
 * launcher held in the shared holder, and unregistering always throws.
 */
package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.State

/**
 * Forwards launches to the launcher kept in the holder; registration is not done here.
 */
private class c_2<I, O>(
    private val a: a_2<I>,
    private val b: State<ActivityResultContract<I, O>>
) : ActivityResultLauncher<I>() {
    override val contract: ActivityResultContract<I, *>
        get() = b.value
    override fun launch(input: I) {
        // Calling launch before the holder's launcher is set throws IllegalStateException.
        val launcher = a.a
            ?: error("Launcher has not been initialized")
        launcher.launch(input)
    }
    override fun unregister() {
        throw UnsupportedOperationException(
            "Registration is automatically handled by " +
                "rememberLauncherForActivityResult"
        )
    }
}
