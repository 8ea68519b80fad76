/*
 * Wraps the 30-day check of the stored request time in an Updated state; Single.defer calls it, so
 * the preference is read at subscription time.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata

import io.reactivex.Single
import java.util.concurrent.Callable

class RecentRequestCallable(
    private val viewModel: ManagePersonalDataViewModel
) : Callable<Single<ManagePersonalDataState>> {
    override fun call(): Single<ManagePersonalDataState> = Single.just(
        ManagePersonalDataState.Updated(
            ManagePersonalDataViewModel.isWithinLastMonth(viewModel.preferences.getPersonalDataRequest())
        )
    )
}
