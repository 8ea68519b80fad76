/*
 * Checks how the affirmation reducer handles a fetched affirmation and the opening of the
 * affirmation screen, starting from a default AffirmationState.
 */
package com.jalvivo.bettermeditation.affirmation.redux

import affirmation.Affirmation
import app.redux.action.AffirmationAction
import com.jalvivo.bettermeditation.redux.core.state.AffirmationModelState
import com.jalvivo.bettermeditation.redux.core.state.AffirmationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AffirmationReducerTest {

    private val affirmation = Affirmation(7, 1_000L, "I am calm", false)

    @Test
    fun aFetchedAffirmationIsShownAndNoneKeepsItLoading() {
        val loaded = AffirmationReducer.reduce(AffirmationState(), AffirmationAction.FetchedLatestAffirmation(affirmation))
        assertEquals(affirmation, loaded.affirmation)
        // A null fetch does not keep the loaded affirmation: the model goes back to the loading
        // singleton, checked by identity.
        val none = AffirmationReducer.reduce(loaded, AffirmationAction.FetchedLatestAffirmation(null))
        assertSame(AffirmationModelState.AffirmationModelLoading, none.modelState)
    }

    @Test
    fun openingTheScreenKeepsTheAffirmationAndRecordsWhetherAPushOpenedIt() {
        val loaded = AffirmationState(AffirmationModelState.Success(affirmation))
        // Comparing the whole state shows that opening keeps the Success model and changes only
        // isFromNotification.
        val opened = AffirmationReducer.reduce(loaded, AffirmationAction.OnAffirmationScreenOpened(isFromNotification = true))
        assertEquals(AffirmationState(AffirmationModelState.Success(affirmation), isFromNotification = true), opened)
        // Opening the screen before anything was fetched leaves the model loading.
        val openedEmpty = AffirmationReducer.reduce(AffirmationState(), AffirmationAction.OnAffirmationScreenOpened(false))
        assertSame(AffirmationModelState.AffirmationModelLoading, openedEmpty.modelState)
    }
}
