package com.jalvivo.bettermeditation.appcore.utils.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import schedulers.SchedulerProvider

class AppSchedulers : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()

    /**
     * Throws NullPointerException while vq.a_2.a is unset, so callers never receive null.
     */
    override fun mainThread(): vq.b_2 = vq.a_2.a ?: throw NullPointerException("scheduler == null")

    override fun computation(): Scheduler = Schedulers.computation()
}
