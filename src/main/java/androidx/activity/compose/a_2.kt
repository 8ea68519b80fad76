package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher

/**
 * Holds the launcher provided by the registry; null until it has been set.
 */
internal class a_2<I> {
    /**
     * Stays null until assigned; launching through c_2 before then throws.
     */
    var a: ActivityResultLauncher<I>? = null
}
