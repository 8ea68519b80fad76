/*
 * Builds a PoliciesViewModel for a link chosen by the caller at runtime.
 */
package com.jalvivo.bettermeditation.presentation.screens.policies

interface PoliciesViewModelFactory {
    fun create(link: String): PoliciesViewModel
}
