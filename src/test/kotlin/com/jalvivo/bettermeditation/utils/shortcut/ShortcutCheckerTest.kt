/*
 * Checks ShortcutChecker.needCreate, which answers for each TodayItemType whether a shortcut
 * should be offered. The checker here is backed by a UserPreferencesStore over two private
 * SharedPreferences files.
 */
package com.jalvivo.bettermeditation.utils.shortcut

import android.content.Context
import app.preferences.UserPreferencesStore
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortcutCheckerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val checker = ShortcutChecker(
        UserPreferencesStore(
            context.getSharedPreferences("user", Context.MODE_PRIVATE),
            context.getSharedPreferences("global", Context.MODE_PRIVATE)
        )
    )

    @Test
    fun aShortcutIsOfferedOnTheFirstAndEveryFifthPlayOfItsType() {
        // Of six calls, the first and sixth answer true and the four between answer false, so the
        // next offer comes five plays after the last one.
        val breath = List(6) { checker.needCreate(TodayItemType.BREATH_MEDITATION) }
        assertEquals(listOf(true, false, false, false, false, true), breath)
        // Courses count on their own, and other items never offer one.
        assertEquals(true, checker.needCreate(TodayItemType.COURSE))
        // The second COURSE call answers false, so COURSE plays are counted apart from the six
        // BREATH_MEDITATION calls before them.
        assertEquals(false, checker.needCreate(TodayItemType.COURSE))
        assertEquals(false, checker.needCreate(TodayItemType.ARTICLES))
    }
}
