/*
 * Combines stories and music states, both starting Empty, with a scroll-to-top flag that defaults
 * to false.
 */
package sleep2

data class SleepViewState(
    val storiesViewState: StoriesViewState = StoriesViewState.Empty,
    val musicViewState: MusicViewState = MusicViewState.Empty,
    val scrollToTop: Boolean = false
) {
    fun withScrollToTop(scrollToTop: Boolean): SleepViewState {
        return copy(scrollToTop = scrollToTop)
    }
}
