/*
 * Models what a single frame shows: every variant holds the current ContentItem, and the
 * questionnaire branch splits into a question frame and an explanation frame that also keeps the
 * chosen Option.
 */
package com.jalvivo.bettermeditation.redux.core.state

import content.ContentItem
import quiz.Option

sealed class FrameState {
    abstract val current: ContentItem

    data class TextFrame(override val current: ContentItem) : FrameState() {
        /**
         * The short name replaces the generated class name in the output; Quote and Intro do the
         * same.
         */
        override fun toString(): String = "Text(current=$current)"
    }

    data class QuoteFrame(override val current: ContentItem) : FrameState() {
        override fun toString(): String = "Quote(current=$current)"
    }

    data class IntroFrame(override val current: ContentItem) : FrameState() {
        override fun toString(): String = "Intro(current=$current)"
    }

    sealed class QuestionnaireFrame : FrameState() {
        data class QuestionFrame(override val current: ContentItem) : QuestionnaireFrame()

        data class ExplanationFrame(
            override val current: ContentItem,
            val selectedAnswer: Option
        ) : QuestionnaireFrame()
    }
}
