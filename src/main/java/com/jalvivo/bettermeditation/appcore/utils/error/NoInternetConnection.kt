/*
 * A singleton Throwable with no message or cause, shared by every thrower.
 */
package com.jalvivo.bettermeditation.appcore.utils.error

object NoInternetConnection : Throwable()
