/*
 * Throwable subclass that only carries the message passed to its constructor.
 */
package com.jalvivo.bettermeditation.domain.core.network.utils

class ServerErrorException(message: String) : Throwable(message)
