/*
 * Holds a link and a links provider for the policies screen, adding nothing to the base ViewModel.
 */
package com.jalvivo.bettermeditation.presentation.screens.policies

import androidx.lifecycle.ViewModel
import app.policies.PoliciesLinksProvider

class PoliciesViewModel(
    val policyMapper: PoliciesLinksProvider,
    val link: String,
) : ViewModel()
