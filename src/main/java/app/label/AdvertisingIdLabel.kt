package app.label

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.concurrent.thread

/**
 * The device's advertising id (Google Play services' AdvertisingIdClient) as a label. It is read
 * off the main thread once tracking is allowed and dropped when tracking stops; where Play
 * services can't give it, the label stays null.
 */
class AdvertisingIdLabel(private val context: Context) : Labeled {

    @Volatile
    override var label: String? = null
        private set

    private var generation = 0

    override fun onConnected() {
        val current = synchronized(this) { ++generation }
        thread(name = "advertising-id") {
            val id = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull()
            synchronized(this@AdvertisingIdLabel) { if (generation == current) label = id }
        }
    }

    override fun onDisconnected() {
        synchronized(this) {
            generation++
            label = null
        }
    }
}
