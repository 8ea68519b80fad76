/*
 * Adapts a Kotlin lambda from Throwable to SingleSource into an RxJava Function, so it can be
 * handed to SingleResumeNext as the error-recovery step.
 */
package com.jalvivo.bettermeditation.repository.feedback

import app.journey.model3.FeedbackStatusEntity
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FeedbackSingleMapper constructor(val transform: (throwable: Throwable) -> SingleSource<out FeedbackStatusEntity>) :
    Function<Throwable, SingleSource<out FeedbackStatusEntity>> {
    override fun apply(t: Throwable): SingleSource<out FeedbackStatusEntity> = transform.invoke(t)
}
