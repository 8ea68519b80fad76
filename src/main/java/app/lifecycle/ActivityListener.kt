package app.lifecycle

import android.app.Activity

/**
 * Class for app components, which is interested in current active activity.
 */
interface ActivityListener {

    /**
     * Called, when some activity became active.
     */
    fun onActivityReady(activity: Activity)
}
