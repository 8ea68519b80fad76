/*
 * Checks that ErrorView takes its title and subtitle from the errorType set on it, and that
 * setting a new type rewrites both texts.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyNetworkErrorsTalkAboutTheConnection() {
        val view = ErrorView(context)

        view.errorType = ErrorType.NETWORK
        assertEquals(context.getString(R.string.error_title_no_internet), view.binding.title.text)
        assertEquals(context.getString(R.string.error_check_internet), view.binding.subtitle.text)

        // UNKNOWN is set after NETWORK, so this also proves the no-internet texts are replaced
        // rather than kept.
        view.errorType = ErrorType.UNKNOWN
        assertEquals(context.getString(R.string.error_title), view.binding.title.text)
        assertEquals(context.getString(R.string.error_subtitle), view.binding.subtitle.text)
    }
}
