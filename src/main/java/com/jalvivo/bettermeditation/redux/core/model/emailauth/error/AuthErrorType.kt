/*
 * Classifies an email authentication failure as not found, network, or unknown.
 */
package com.jalvivo.bettermeditation.redux.core.model.emailauth.error

enum class AuthErrorType { NOT_FOUND, NETWORK, UNKNOWN }
