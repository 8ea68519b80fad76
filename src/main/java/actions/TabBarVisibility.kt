package actions

/** Whether a screen wants the home screen's tab bar shown. */
enum class TabBarVisibility {
    Hidden
}
