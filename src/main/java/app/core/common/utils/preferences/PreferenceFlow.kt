package app.core.common.utils.preferences

import io.reactivex.Flowable

/**
 * The values of one stored preference, as they change.
 */
interface PreferenceFlow<T> {
    val flowable: Flowable<T>
}
