/*
 * Builds Intercom parameters from a user, a topic and the default locale, and decides eligibility
 * from the user's chosen goals.
 */
package intercom

import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import app.topic.Topic
import app.user.model.User

class IntercomDataMapperImpl constructor(
    localeProvider: AndroidLocaleProvider
) : IntercomDataMapper {

    /**
     * Kept under the LocaleProvider interface type, so only its methods are used here.
     */
    private val localeProvider: LocaleProvider = localeProvider

    override fun createUserParams(user: User, flowTopic: Topic) = UserParams(
        userId = user.id.toString(),
        userLanguage = localeProvider.getDefaultLocale().language,
        customAttributes = if (flowTopic !is Topic.NoneTopic) mapOf("topic" to flowTopic.topicName) else emptyMap()
    )

    // True when the user has the goal with id 46 or 51
    override fun isEligible(user: User): Boolean {
        return user.chosenGoals.firstOrNull { it == 46 || it == 51 } != null
    }
}
