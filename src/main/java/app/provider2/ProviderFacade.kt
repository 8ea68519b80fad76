package app.provider2

import tq.x_2

interface ProviderFacade {
    fun getPrimary(): x_2
    /**
     * Unlike the other two getters, this returns a different type.
     */
    fun getSecondary(): vq.b_2
    fun getTertiary(): x_2
}
