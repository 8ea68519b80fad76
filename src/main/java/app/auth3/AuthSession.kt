/*
 * Declares the contract for an authentication session: storing and checking credentials, setting
 * the user id and profile, refreshing, logging out, resetting state, token sign-in with a topic
 * and optional subscription state, and starting sync.
 */
package app.auth3

import app.topic.Topic
import app.user.model.User
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState

interface AuthSession {
    fun init()
    fun checkAccess(user: User): Boolean
    fun storeCredentials(credentials: Map<String, String>)
    fun setUserId(id: String)
    fun hasCredentials(credentials: Map<String, String>): Boolean
    fun updateProfile(profile: Map<String, String>)
    fun refreshSession()
    fun isLoggedIn(): Boolean
    fun resetState()
    fun logout()
    fun signInWithToken(user: User, topic: Topic, subscriptionState: SubscriptionState?)
    fun startSync()
}
