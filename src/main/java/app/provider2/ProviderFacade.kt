/*
 * Declares three accessors that each return an RxJava Scheduler. Which threads back them is up to
 * the implementation.
 */
package app.provider2

import io.reactivex.Scheduler

interface ProviderFacade {
    fun getPrimary(): Scheduler
    fun getSecondary(): Scheduler
    fun getTertiary(): Scheduler
}
