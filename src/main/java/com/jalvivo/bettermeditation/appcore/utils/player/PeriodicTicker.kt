package com.jalvivo.bettermeditation.appcore.utils.player

import com.google.android.gms.internal.measurement.wc_2
import com.google.android.gms.internal.measurement.xc_2
import com.google.android.gms.measurement.internal.l1_2
import com.google.android.gms.measurement.internal.o1_2
import java.util.concurrent.TimeUnit
import reactive.ActionStream
import app.provider2.TopicsProvider

object PeriodicTicker : l1_2 {

    /**
     * Emits once per second. Subscribers run on the scheduler from TopicsProvider.getSecondary().
     */
    fun createTicker(): ActionStream<Long> {
        return ActionStream.interval(1, TimeUnit.SECONDS)
            .observeOn(TopicsProvider.getSecondary())
    }

    override fun zza(): Any? {
        o1_2.a_7
        return (wc_2.b.a.zza() as xc_2).a()
    }
}
