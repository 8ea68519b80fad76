/*
 * Mockito.verify, with or without a mode, returns the mock ready for verification. The suspending
 * call in f is then checked inside runBlocking.
 */
package com.nhaarman.mockitokotlin2

import kotlinx.coroutines.runBlocking
import org.mockito.Mockito
import org.mockito.verification.VerificationMode

fun <T> verifyBlocking(mock: T, f: suspend T.() -> Unit) {
    val m = Mockito.verify(mock)
    runBlocking { m.f() }
}

fun <T> verifyBlocking(mock: T, mode: VerificationMode, f: suspend T.() -> Unit) {
    val m = Mockito.verify(mock, mode)
    runBlocking { m.f() }
}
