/*
 * A single log tag, built with WorkManager's Logger prefix, for constraint-tracking messages.
 */
package work.constraints

import androidx.work.Logger

object WorkConstraintsTag {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
