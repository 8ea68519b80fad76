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

    override fun onConnected() {
        thread(name = "advertising-id") {
            label = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull()
        }
    }

    override fun onDisconnected() {
        label = null
    }
}
