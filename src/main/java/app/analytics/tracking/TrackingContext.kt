/*
 * Groups the application, the current activity and the AppsFlyer instance so they travel together.
 */
package app.analytics.tracking

import android.app.Activity
import android.app.Application
import com.appsflyer.AppsFlyerLib

class TrackingContext(
    val application: Application,
    val activity: Activity,
    val appsFlyerLib: AppsFlyerLib
)
