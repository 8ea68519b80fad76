/*
 * Holds one shared subject whose emissions announce a logout to current subscribers.
 */
package auth

import io.reactivex.subjects.PublishSubject

class LogoutSignal {
    val logoutSubject: PublishSubject<Boolean> = PublishSubject.create()
}
