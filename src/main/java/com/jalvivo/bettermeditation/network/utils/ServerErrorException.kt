package com.jalvivo.bettermeditation.network.utils

/**
 * A Throwable subclass that only passes its message to the Throwable constructor.
 */
class ServerErrorException(message: String) : Throwable(message)
