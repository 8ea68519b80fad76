/*
 * Renders a quote episode screen as a composable lambda and turns the quote text into a styled
 * AnnotatedString. QuoteStoryLambda lays out a looping Lottie animation, a vertically centred
 * header and quote, and navigation and footer areas inside a ConstraintLayout. The shared
 * isScreenshot state swaps the navigation and footer for an empty slot, using 600 ms fades.
 * toMarkdown runs the quote text through an ordered list of pattern rules to collect one flat list
 * of nodes. It then appends each node's value to a builder and applies that node's styles and
 * annotations over exactly its span.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.constraintlayout.compose.ConstraintLayout

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zalribex.dailytags.core.base.exception.ParseException
import com.zalribex.dailytags.core.simple.b_2
import com.zalribex.dailytags.core.simple.c_2
import com.zalribex.dailytags.core.simple.d_2
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.google.accompanist.insets.navigationBarsPadding

import text.markup.MarkdownPatterns
import text.markup.Markup
import text.markup.ParseRange

import java.util.Stack

private class QuoteStoryLambda(
    private val compositionDelegate: LottieCompositionResult,
    private val state: EpisodeState2.Screen.Quote,
    private val isScreenshot: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .applyDefaultGradientBackground()
                .navigationBarsPadding()
        ) {
            // Five references: the animation, the centred text column, the footer, and two middle
            // slots that both sit between the header's bottom and the footer's top.
            val (animation, header, footer, button, navigation) = createRefs()
            // The composition result's value is null until loading finishes, so the animation
            // draws nothing until then.
            val composition = compositionDelegate.value
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier
                    .constrainAs(animation) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxHeight()
                    .wrapContentHeight()
            )
            // Linking both top and bottom to the parent centres the column vertically, independent
            // of the animation.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Text(
                    state.header,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = LocalColors.current.error.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.subheadMedium
                )
                Spacer(Modifier.height(16.dp))
                // The quote is rebuilt through toMarkdown each time this column recomposes.
                Text(
                    state.toMarkdown(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = LocalColors.current.error,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.headlineMedium
                )
            }
            // Shown only outside screenshot mode; the button slot below uses the inverse condition
            // and the same constraints, so the two cross-fade in one place over 600 ms.
            AnimatedVisibility(
                visible = !isScreenshot.value,
                modifier = Modifier.constrainAs(navigation) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(footer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                enter = fadeIn(tween(600)),
                exit = fadeOut(tween(600))
            ) { QuoteNavigation(state) }
            AnimatedVisibility(
                visible = isScreenshot.value,
                modifier = Modifier.constrainAs(button) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(footer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                enter = fadeIn(tween(600)),
                exit = fadeOut(tween(600))
            ) { Unit }
            // The footer hides together with the navigation during a screenshot, leaving only the
            // animation and text.
            AnimatedVisibility(
                visible = !isScreenshot.value,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                enter = fadeIn(tween(600)),
                exit = fadeOut(tween(600))
            ) { QuoteFooter(state) }
        }
    }
}

/**
 * Throws ParseException if remaining text matches none of the rules; an empty quote yields an
 * empty AnnotatedString.
 */
private fun EpisodeState2.Screen.Quote.toMarkdown(): AnnotatedString {
    val source = text
    // Order matters, because the first rule whose matches call accepts the remaining text wins, so
    // the plain-text rule is tried only after the three styled ones.
    val rules = listOf(
        d_2.b(MarkdownPatterns.BOLD, SpanStyle(fontWeight = FontWeight.Bold)),
        d_2.b(underlinedTextPattern, SpanStyle(textDecoration = TextDecoration.Underline)),
        d_2.b(highlightedTextPattern, SpanStyle(color = Color(0xFFF14711))),
        c_2(plainTextPattern)
    )
    var nodes: List<b_2>? = null
    // This rules list is never empty, so only an empty quote skips parsing and leaves nodes null.
    if (rules.isNotEmpty() && source.isNotEmpty()) {
        // Splits the source into nodes, each time taking the first rule that matches the remaining text
        val root = Markup(source, null)
        val stack = Stack<ParseRange<*>>()
        stack.push(ParseRange(root, 0, source.length))
        // Each pass pushes at most one range, the tail after the current match, so the stack never
        // holds more than one entry and the text is consumed left to right.
        while (stack.isNotEmpty()) {
            val range = stack.pop()
            val start = range.start
            val end = range.end
            // Covers the initial range; later ranges are pushed only when nextStart differs from
            // end.
            if (start >= end) {
                break
            }
            val chunk = source.subSequence(start, end)
            val rule = rules.firstOrNull { it.matches(chunk) }
                ?: throw ParseException("Matching rule cannot be found")
            val node = rule.createNode()
            // Nodes always go into root's children, never under the node stored in the popped
            // range, so the list stays flat and in text order.
            val children = root.children ?: ArrayList()
            children.add(node)
            root.children = children
            // The match end is relative to chunk, so start is added to get a source offset: a
            // match ending at 5 in a chunk starting at 10 resumes at 15.
            val nextStart = rule.matcher.end() + start
            if (nextStart != end) {
                stack.push(ParseRange(node, nextStart, end))
            }
            rule.matcher.group()
        }
        // Stays null when no node was created.
        nodes = root.children?.toList()
    }
    val builder = AnnotatedString.Builder()
    for (node in nodes ?: emptyList()) {
        // Offsets are read before appending, so a node's styles cover only its own text: after a
        // first value of length 3, a second of length 4 spans 3 to 7.
        val start = builder.length
        val value = node.b
        val end = builder.length + value.length
        builder.append(value)
        // Nodes without c are appended unstyled; otherwise each present span style and every key
        // and annotation pair from c is applied to the same range.
        val style = node.c ?: continue
        style.a?.let { builder.addStyle(it, start, end) }
        style.b?.let { builder.addStyle(it, start, end) }
        style.c?.forEach { (key, annotation) ->
            builder.addStringAnnotation(key, annotation, start, end)
        }
    }
    return builder.toAnnotatedString()
}
