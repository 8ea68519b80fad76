package com.jalvivo.bettermeditation.repository.feedback

import app.journey.model3.FeedbackStatusEntity
import tq.c0_2
import xq.o_2

/**
 * Adapts a Kotlin lambda to o_2; every throwable goes unchanged to transform.
 */
class FeedbackSingleMapper constructor(val transform: (throwable: Throwable) -> c0_2<out FeedbackStatusEntity>) :
    o_2<Throwable, c0_2<out FeedbackStatusEntity>> {
    override fun apply(t: Throwable): c0_2<out FeedbackStatusEntity> = transform.invoke(t)
}
