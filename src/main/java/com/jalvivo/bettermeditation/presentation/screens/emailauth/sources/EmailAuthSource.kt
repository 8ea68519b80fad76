package com.jalvivo.bettermeditation.presentation.screens.emailauth.sources

/*
Define where EmailAuth came from
 */
enum class EmailAuthSource {
    /**
     * Only these two origins exist, so no other value can be passed.
     */
    ONBOARDING, PROFILE
}
