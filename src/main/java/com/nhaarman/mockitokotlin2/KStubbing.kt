/*
 * Stubs suspending mock methods. The method is called inside runBlocking, and then the stubbing
 * that Mockito's mocking progress recorded for that call is collected.
 */
package com.nhaarman.mockitokotlin2

import kotlinx.coroutines.runBlocking
import org.mockito.exceptions.misusing.MissingMethodInvocationException
import progress.MockingProgressHolder
import util.StringUtil

/**
 * Calls the suspending method [m] on the mock and returns the ongoing stubbing for that call.
 */
fun <T, R> a_2<T>.onBlocking(m: suspend T.() -> R) = runBlocking {
    // Calling the method on the mock records the invocation, so it can then be pulled as the
    // ongoing stubbing.
    mock.m()
    val mockingProgress = MockingProgressHolder.mockingProgress()
    // stubbingStarted runs before pullOngoingStubbing, the same order Mockito's when() uses.
    mockingProgress.stubbingStarted()
    val stubbing = mockingProgress.pullOngoingStubbing()
    // Null means m invoked no stubbable mock method. Progress is reset before throwing, so the
    // started stubbing does not affect later calls.
    if (stubbing == null) {
        mockingProgress.reset()
        throw MissingMethodInvocationException(
            StringUtil.join(
                "when() requires an argument which has to be 'a method call on a mock'.",
                "For example:",
                "    when(mock.getArticles()).thenReturn(articles);",
                "",
                "Also, this error might show up because:",
                "1. you stub either of: final/private/equals()/hashCode() methods.",
                "   Those methods *cannot* be stubbed/verified.",
                "   Mocking methods declared on non-public parent classes is not supported.",
                "2. inside when() you don't call method on mock but on some other object.",
                "",
            )
        )
    }
    // This is the value of runBlocking, so onBlocking returns this stubbing.
    stubbing
}
