/*
 * Contract for building Intercom user parameters and deciding a user's eligibility.
 */
package intercom

import app.topic.Topic
import app.user.model.User

interface IntercomDataMapper {
    fun createUserParams(user: User, flowTopic: Topic): UserParams
    fun isEligible(user: User): Boolean
}
