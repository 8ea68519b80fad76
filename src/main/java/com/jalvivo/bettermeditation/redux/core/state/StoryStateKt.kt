/*
 * Wraps a content item in the frame type that matches its content; the when has no else branch.
 */
package com.jalvivo.bettermeditation.redux.core.state

import app.content.ContentItem
import quiz.Question
import quiz.Quote
import quiz.Text

val ContentItem.toStoryState: FrameState
    get() = when (this.content) {
        is Question -> FrameState.QuestionnaireFrame.QuestionFrame(this)
        is Text -> FrameState.TextFrame(this)
        is Quote -> FrameState.QuoteFrame(this)
    }
