/*
 * Holds an Android Context as a public read-only property for callers to reach.
 */
package app.strings

import android.content.Context

class ContextReference(val context: Context) {
}
