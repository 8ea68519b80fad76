/*
 * Distinguishes an email login attempt from an email registration attempt.
 */
package com.jalvivo.bettermeditation.redux.core.model.emailauth.sources

enum class EmailAuthType { LOGIN, REGISTRATION }
