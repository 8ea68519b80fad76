package app.provider2

import tq.x_2

object TopicsProvider {

    /**
     * Must be assigned before any getter is called, or UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var instance: ProviderFacade

    fun getPrimary(): x_2 = instance.getPrimary()

    fun getSecondary(): x_2 = instance.getSecondary()
}
