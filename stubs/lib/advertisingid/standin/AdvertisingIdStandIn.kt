// Stand-in for the device's advertising id (Google Play services' ads identifier), an ad service
// that can't be had here: there is no Play services on this machine, so no id is ever known.
// The app's account code reads the id as an app.label.Labeled (DeviceManagerImpl's advId); this
// answers no id, and turning the tracker on or off (consent) changes nothing.
package advertisingid.standin

import app.label.Labeled

class AdvertisingIdStandIn : Labeled {
    override val label: String? = null

    override fun onConnected() = Unit

    override fun onDisconnected() = Unit
}
