package quiz

import com.google.android.gms.common.api.i_2

/**
 * Like Question, exposes illustration via IllustratedItem, and its blur hash is optional.
 */
data class Text (
        override val illustration: String,
        val illustrationBlurHash: String?,
        val header: String,
        val text: String
): i_2(), IllustratedItem
