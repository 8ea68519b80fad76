/*
 * Lists the three moods the presenter's handlers receive, each with an id, the string recorded as
 * chosenEmotion and sent in analytics, and its small image, big image and title resources.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalvivo.bettermeditation.R

enum class Mood(val id: Int, val value: String, @DrawableRes val imageSmallId: Int, @DrawableRes val imageBigId: Int, @StringRes val titleId: Int) {
    /**
     * Only BAD sends the presenter down the contact-us path; GOOD and EXCELLENT both lead to a
     * review request.
     */
    BAD(
        id = 1,
        value = "Bad",
        imageSmallId = R.drawable.ic_smile_bad_small,
        imageBigId = R.drawable.ic_smile_bad_big,
        titleId = R.string.congratulations_mood_bad
    ),
    GOOD(
        id = 2,
        value = "Good",
        imageSmallId = R.drawable.ic_smile_good_small,
        imageBigId = R.drawable.ic_smile_good_big,
        titleId = R.string.congratulations_mood_good
    ),
    EXCELLENT(
        id = 3,
        value = "Excellent",
        imageSmallId = R.drawable.ic_smile_excellent_small,
        imageBigId = R.drawable.ic_smile_excellent_big,
        titleId = R.string.congratulations_mood_excellent
    )
}
