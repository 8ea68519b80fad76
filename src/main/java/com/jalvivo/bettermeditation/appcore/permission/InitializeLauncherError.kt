/*
 * Declares a single shared Throwable instance with no message or cause.
 */
package com.jalvivo.bettermeditation.appcore.permission

object InitializeLauncherError : Throwable()
