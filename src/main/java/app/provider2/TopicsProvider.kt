/*
 * Global entry point that delegates to a ProviderFacade. instance must be assigned before either
 * getter is called, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.provider2

import io.reactivex.Scheduler

object TopicsProvider {

    lateinit var instance: ProviderFacade

    fun getPrimary(): Scheduler = instance.getPrimary()

    fun getSecondary(): Scheduler = instance.getSecondary()
}
