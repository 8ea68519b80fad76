/*
 * Defines one singleton exception object that carries no message or cause.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user.exceptions

object AgreementNotAcceptedException : Exception()
