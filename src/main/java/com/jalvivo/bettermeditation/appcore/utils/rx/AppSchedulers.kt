package com.jalvivo.bettermeditation.appcore.utils.rx

import app.provider2.ProviderFacade
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulers : ProviderFacade {
    override fun getPrimary(): Scheduler = Schedulers.io()

    /**
     * Throws NullPointerException while the main thread scheduler is unset, so callers never receive null.
     */
    override fun getSecondary(): Scheduler = AndroidSchedulers.mainThread()

    override fun getTertiary(): Scheduler = Schedulers.computation()
}
