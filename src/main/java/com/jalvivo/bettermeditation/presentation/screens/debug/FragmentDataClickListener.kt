package com.jalvivo.bettermeditation.presentation.screens.debug

import android.app.ActivityManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.onetrust.otpublishers.headless.UI.fragment.h_2
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment

internal class FragmentDataClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val context = (fragment as DebugPanelFragment).requireContext()
                // Wipes all of this app's user data. If the service is unavailable, the safe call
                // skips it silently.
                ContextCompat.getSystemService(context, ActivityManager::class.java)?.clearApplicationUserData()
            }
            1 -> {
                val filterHost = fragment as h_2
                // Showing only when not already added avoids adding the same dialog fragment
                // twice, which would throw IllegalStateException.
                if (!filterHost.n0.isAdded) {
                    filterHost.n0.show(filterHost.requireActivity().supportFragmentManager, "OT_SDK_FILTER")
                }
            }
            else -> ArticleFragment.o(fragment as ArticleFragment, view)
        }
    }
}
