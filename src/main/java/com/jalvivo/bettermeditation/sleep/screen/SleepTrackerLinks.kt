package com.jalvivo.bettermeditation.sleep.screen

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.action.InfoDestination

/** Opens one of the home graph's tracker links (R.string.deep_link_*), with the param as its last path segment. */
internal fun SleepTrackerFragment.openLink(link: Int, param: String? = null) {
    findNavController().navigate(Uri.parse(getString(link) + (param?.let { "/$it" } ?: "")))
}

internal fun SleepTrackerFragment.openInfo(destination: InfoDestination) =
    openLink(R.string.deep_link_sleep_tracker_info, destination.toString())

internal fun SleepTrackerFragment.goBack() {
    findNavController().navigateUp()
}
