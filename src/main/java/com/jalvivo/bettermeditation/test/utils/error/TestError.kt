/*
 * A Throwable for tests, compared by message, which defaults to a fixed text.
 */
package com.jalvivo.bettermeditation.test.utils.error

data class TestError(
    override val message: String = "Something went wrong!",
) : Throwable()
