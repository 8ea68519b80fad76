/*
 * A single shared exception instance with no message, shared by every throw.
 */
package com.jalvivo.bettermeditation.interactor.user.exceptions

object AgreementNotAcceptedException : Exception()
