/*
 * Models content as exactly one of three states: Loading, Error or Loaded. Because the class is
 * sealed, an exhaustive when over it must handle each one.
 */
package home

sealed class ContentState {

    /**
     * Loading carries only the day time and language that the load uses.
     */
    data class Loading(
        val todayTime: Long,
        val language: String
    ) : ContentState()

    data class Error(
        val error: Throwable
    ) : ContentState()

    /**
     * Loaded requires all five core items, while the feature, lannorix and article items are
     * nullable and may be absent.
     */
    data class Loaded(
        val breathMeditationItem: TodayContentItem,
        val courseItem: TodayContentItem,
        val singleMeditationItem: TodayContentItem,
        val sleepStoriesItem: TodayContentItem,
        val musicItem: TodayContentItem,
        val todayTime: Long,
        val featureContentItem: TodayContentItem?,
        val lannorixContentItem: TodayContentItem?,
        val articleContentItem: TodayContentItem?
    ) : ContentState()
}
