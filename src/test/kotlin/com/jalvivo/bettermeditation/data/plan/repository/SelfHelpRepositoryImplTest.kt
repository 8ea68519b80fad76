/*
 * Checks the self-help repository built from real mappers, JSON parser, string resources and URI
 * provider over an in-memory app database. One test saves a day and reads it back through the
 * observing stream. The other checks which topics get a chat card and what that card holds.
 */
package com.jalvivo.bettermeditation.data.plan.repository

import androidx.room.Room
import app.mapper.JourneyMapperImpl
import app.mapper.TodayContentMapperImpl
import app.mapper.TodayItemMapperImpl
import app.mapper2.MeditationListMapperImpl
import app.mapper2.ProgressMapperImpl
import app.strings.AssetStringResolver
import app.strings.ResourceStrings
import app.topic.Topic
import com.google.gson.Gson
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.database.AppDatabase
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import home.SelfHelpDayItem
import home.TodayContentItem
import json.assets.JsonListParser
import media2.ResourceUriProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelfHelpRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a fresh instance for each test, so each test gets its own empty database,
     * which close releases afterward.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repository = SelfHelpRepositoryImpl(
        SelfHelpLocalStoreImpl(database, TodayItemMapperImpl(), JsonListParser(Gson(), AssetStringResolver(context))),
        TodayContentMapperImpl(TodayItemMapperImpl()),
        JourneyMapperImpl(ProgressMapperImpl(), app.mapper2.JourneyMapperImpl(MeditationListMapperImpl()), JourneysMergerImpl()),
        ResourceStrings(context),
        ResourceUriProvider(context)
    )

    @After
    fun close() = database.close()

    @Test
    fun aSavedSelfHelpDayIsObservedWithItsContent() {
        val item = TodayContentItem(status = TodayItemStatus.BASE_STATUS, contentId = 7, name = "Calm", type = TodayItemType.COURSE)
        // blockingAwait blocks until the returned Completable finishes, so the day is stored
        // before it is observed.
        repository.getJourneyDetails(SelfHelpDayItem(3, listOf(item), 1_700_000_000)).blockingAwait()

        // blockingFirst takes only the first value the stream emits.
        val day = repository.observeJourneys().blockingFirst()
        assertEquals(3, day.dayId)
        // Only each content item's id and name are compared.
        assertEquals(listOf(7 to "Calm"), day.content.map { it.contentId to it.name })
    }

    @Test
    fun onlyTheFourChatTopicsGetAChatCard() {
        // The !! fails the test if this topic gets no card.
        val card = repository.getJourneyProgress(Topic.MissMyExTopic)!!
        assertEquals(context.getString(R.string.intercom_assistant_title), card.title)
        assertEquals("#3E0C7D", card.webLinkColor)
        // The image preview is an android.resource URI built from the package name and the
        // drawable's resource id.
        assertEquals("android.resource://${context.packageName}/${R.drawable.iv_featured_miss_my_ex_chat}", card.imagePreview)
        // Only these two topics are checked here; this one gets null.
        assertNull(repository.getJourneyProgress(Topic.PostpartumDepressionTopic))
    }
}
