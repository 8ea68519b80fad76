package com.jalvivo.bettermeditation.network.token

/**
 * A Throwable subclass with no message; each throw creates a new instance.
 */
class UserNoLongerAuthorizedException : Throwable()
