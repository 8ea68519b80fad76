package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Logs one answer tap on a story question. screen_name is fixed to "lannorix_story" and is not a
 * constructor property, so equals, copy and toString ignore it.
 */
data class LannorixAnswerTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val episodeNumber: String,
    val episodeId: String,
    val storyNumber: String,
    val storyType: String,
    val storyId: String,
    val question: String,
    val offlineMode: String,
    val answer: String,
    val result: String,
) : AnalyticsEvent(
        category = "lannorix",
        action = "lannorix_answer_tap",
        labels = mapOf(
            "flow_topic" to flowTopic,
            "course_title" to courseTitle,
            "course_version" to courseVersion,
            "episode_number" to episodeNumber,
            "episode_id" to episodeId,
            "story_number" to storyNumber,
            "story_type" to storyType,
            "story_id" to storyId,
            "screen_name" to "lannorix_story",
            "question" to question,
            "offline_mode" to offlineMode,
            "answer" to answer,
            "result" to result
        )
    )
