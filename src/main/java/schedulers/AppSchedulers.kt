package schedulers

import app.provider2.TopicsProvider
import io.reactivex.Scheduler

/**
 * The app's schedulers by name: those of the provider that RxSchedulersInitializer installs
 * (appcore.utils.rx.AppSchedulers), io() its primary and mainThread() its secondary.
 */
object AppSchedulers {
    fun io(): Scheduler = TopicsProvider.getPrimary()

    fun mainThread(): Scheduler = TopicsProvider.getSecondary()
}
