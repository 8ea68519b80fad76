package com.jalvivo.bettermeditation.presentation.screens.emailauth.sources

/*
Define which auth type we should run
 */
enum class EmailAuthType {
    /**
     * LOGIN is the only value, so no other auth type can be requested.
     */
    LOGIN
}
