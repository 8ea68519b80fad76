/*
 * Checks the toStoryState extension on ContentItem: the three story kinds, Text, Question and
 * Quote, each map to their own FrameState subtype.
 */
package com.jalvivo.bettermeditation.redux.core.state

import content.ContentItem
import org.junit.Assert.assertTrue
import org.junit.Test
import quiz.Question
import quiz.Quote
import quiz.Text

class StoryStateTest {

    @Test
    fun eachStoryKindOpensItsFrame() {
        val text = ContentItem(Text("", null, "header", "text"))
        val question = ContentItem(Question("", null, "question", "description", emptyList()))
        val quote = ContentItem(Quote("title", "text", "next"))

        assertTrue(text.toStoryState is FrameState.TextFrame)
        assertTrue(question.toStoryState is FrameState.QuestionnaireFrame.QuestionFrame)
        assertTrue(quote.toStoryState is FrameState.QuoteFrame)
        // The built frame keeps the ContentItem it came from as current, compared by equality.
        assertTrue(question.toStoryState.current == question)
    }
}
