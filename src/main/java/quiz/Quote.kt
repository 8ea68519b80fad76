package quiz

import com.google.android.gms.common.api.i_2

/**
 * Unlike Question and Text, a quote has no illustration.
 */
data class Quote(
        val title: String,
        val text: String,
        val callToAction: String
) : i_2()
