/*
 * Singleton Throwable with no message, so every throw shares one instance and its stack trace.
 */
package com.jalvivo.bettermeditation.domain.core.network.token

object UserNoLongerAuthorizedException : Throwable()
