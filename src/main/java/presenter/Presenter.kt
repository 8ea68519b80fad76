/*
 * Declares the presenter contract: attaching a user, setting a purchase listener, filters and
 * string params, and clearing or resetting.
 */
package presenter

import app.onesignal.OneSignalPurchaseParamsModel as OneSignalPurchaseParams
import app.user.model.User

interface Presenter {
    fun attach(user: User)
    fun setListener(onesignalPurchasing: OneSignalPurchaseParams)
    fun clear()
    fun setFilters(filters: LinkedHashMap<*, *>)
    fun setParams(params: Map<String, String>)
    fun reset()
}
