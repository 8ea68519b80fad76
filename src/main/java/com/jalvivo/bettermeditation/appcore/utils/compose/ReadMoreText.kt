/*
 * Shows text in a ClickableText and, once a layout reports visual overflow, swaps in a shortened
 * copy ending in an ellipsis and a coloured read-more label. The wrapped onTextLayout callback
 * stores each layout in state, which re-runs the LaunchedEffect that builds the shortened text.
 * Taps call readMoreClicked only after that swap, and only when they land on the label.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ReadMoreText(
    text: String,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    readMoreText: String,
    readMoreColor: Color = Color.Unspecified,
    readMoreClicked: () -> Unit = {},
) {
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on text, so a new input string starts again from the full, untruncated text.
    val finalTextState = remember(text) { mutableStateOf(buildAnnotatedString { append(text) }) }
    val textLayoutResult = textLayoutResultState.value
    LaunchedEffect(textLayoutResult) {
        // Null until the first layout pass has been reported.
        if (textLayoutResult == null) return@LaunchedEffect
        if (textLayoutResult.hasVisualOverflow) {
            // Character offset where the last line allowed by maxLines ends; the text is cut there
            // before room is made for the label.
            val lastCharacterIndex = textLayoutResult.getLineEnd(maxLines - 1, false)
            // Make room for the "read more" label and strip trailing spaces and dots
            val adjustedText = text
                .substring(startIndex = 0, endIndex = lastCharacterIndex)
                .dropLast(readMoreText.length + 1)
                .let {
                    // Trims trailing spaces and dots, so "calm mind.. " becomes "calm mind". Input
                    // made only of those characters becomes empty.
                    var newText = ""
                    for (i in it.lastIndex downTo 0) {
                        if (it[i] != ' ' && it[i] != '.') {
                            newText = it.substring(0, i + 1)
                            break
                        }
                    }
                    newText
                }
            val readMoreTextFinal = buildAnnotatedString {
                append(adjustedText)
                // The label is appended last, so it fills the final readMoreText.length characters
                // that the click check tests.
                append("\u2026")
                append(" ")
                pushStyle(
                    style = SpanStyle(
                        color = readMoreColor,
                    ),
                )
                append(readMoreText)
                pop()
            }
            finalTextState.value = readMoreTextFinal
        }
    }
    val finalText = finalTextState.value

    // Storing the layout here changes the key of the LaunchedEffect above, which starts the
    // truncation.
    val onTextLayoutWrapper = remember(onTextLayout, textLayoutResultState) {
        { layoutResult: TextLayoutResult ->
            onTextLayout(layoutResult)
            textLayoutResultState.value = layoutResult
        }
    }

    // The text differs from the input only after truncation. With a final length of 120 and a
    // four-letter label, offsets 116 to 120 fire.
    val onClick =
        remember(finalTextState, readMoreText, readMoreClicked) {
            { offset: Int ->
                if (finalTextState.value.text != text &&
                    offset >= finalTextState.value.length - readMoreText.length &&
                    offset <= finalTextState.value.length
                ) {
                    readMoreClicked()
                }
            }
        }
    ClickableText(
        text = finalText,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayoutWrapper,
        onClick = onClick,
    )
}
