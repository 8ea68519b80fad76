/*
 * Holds a request that must be assigned before it is read.
 */
package com.jalvivo.bettermeditation.domain.core.interactor.base

abstract class UseCaseRequestHolder<Result, Request : Any> {

    lateinit var request: Request
}
