/*
 * Text helpers for capitalizing words, pretty-printing an object's toString by nesting brackets,
 * setting a start drawable, and reading or focusing an EditText with the keyboard.
 */
package com.jalvivo.bettermeditation.appcore.utils.text

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

/**
 * Splits on single spaces and titlecases only the first character of each word, so "good morning"
 * becomes "Good Morning" and runs of spaces survive.
 */
fun String.capitalizeWords() = split(" ").joinToString(" ") { i ->
    i.replaceFirstChar {
        it.titlecase(Locale.getDefault())
    }
}

/**
 * Breaks lines after openers and commas and before closers, indenting four spaces per level, so
 * "A(x=1, y=[2])" becomes the lines "A(", "    x=1,", "    y=[", "        2", "    ]", ")".
 */
fun Any?.prettyPrint(): String {
    var indentLevel = 0
    val indentWidth = 4

    fun padding() = "".padStart(indentLevel * indentWidth, ' ')

    val input = toString()
    val builder = StringBuilder(input.length)
    var i = 0
    while (i < input.length) {
        when (val char = input[i]) {
            '(', '[', '{' -> {
                indentLevel++
                builder.appendLine(char).append(padding())
            }
            ')', ']', '}' -> {
                indentLevel--
                builder.appendLine().append(padding()).append(char)
            }
            ',' -> {
                builder.appendLine(char).append(padding())

                val end = i + 1
                // Skip a space after the comma
                if (end in input.indices && input[end] == ' ') {
                    i++
                }
            }

            else -> builder.append(char)
        }
        i++
    }
    return builder.toString()
}

fun TextView.setStartDrawable(resource: Int) {
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, 0, 0, 0)
}

fun EditText.getTextString(): String {
    return this.text.toString()
}

/** Focuses the field and asks the input method to show the keyboard for it. */
fun EditText.showKeyboard() {
    // Focus comes first so the keyboard is shown for this field.
    requestFocus()
    context.getSystemService(InputMethodManager::class.java).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
