/*
 * Provides string helpers: a %s formatter that tolerates null arguments and arguments whose
 * toString() throws, and a describer that names an argument matcher by its own toString() or by
 * splitting its class name into words.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts.ToStringFlagSupplier
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.u_2
import matchers.ArgMatcher
import naming.CamelCase

fun <T> emptyState() = u_2<T>(null)

fun lenientFormat(
    template: String?, vararg args: Any?
): String {
    var template = template
    // A null template becomes the text "null" here, so the scan below always has a string.
    template = template.toString()
    // The arguments are replaced in place by their string forms.
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (index in values.indices) {
        val arg = values[index]
        values[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // A failing toString() is logged and replaced by the identity form.
                val objectToString =
                    "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
    }
    var i = 0
    // The capacity estimate allows about 16 characters per argument beyond the template.
    val builder = StringBuilder(
        template.length + 16 * args.size
    )
    var templateStart = 0
    // Each %s takes the next argument in order; for example, template "a %s b %s" with arguments
    // 1, 2, 3 gives "a 1 b 2 [3]".
    while (i < args.size) {
        // The search resumes after the last placeholder, so a %s inside an appended argument is
        // never replaced.
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)
    // Arguments left over after the placeholders run out are appended in square brackets.
    if (i < args.size) {
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ").append(args[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Walks from the matcher's class up the superclass chain, stopping before Any; if any class
 * declares a method that ToStringFlagSupplier.isToStringMethod accepts, the matcher's own
 * toString() is used.
 */
fun describeArgument(matcher: ArgMatcher): String {
    var type: Class<*> = matcher.javaClass
    while (type != Any::class.java) {
        if (type.declaredMethods.any(ToStringFlagSupplier::isToStringMethod)) {
            return matcher.toString()
        }
        type = type.superclass
    }
    return matcher.javaClass.run {
        // A synthetic class yields an empty name, which breakCamelCase turns into "<custom
        // argument matcher>".
        if (isSynthetic) "" else simpleName
    }.breakCamelCase()
}

fun String.breakCamelCase(): String {
    if (isEmpty()) {
        return "<custom argument matcher>"
    }
    val matcher = CamelCase.WORD_PATTERN.matcher(this)
    return with(StringBuilder()) {
        while (matcher.find()) {
            // isEmpty() here tests the builder, so only the first match keeps its case and later
            // ones are lowercased after a space.
            if (isEmpty()) {
                append(matcher.group())
            } else {
                append(" ").append(matcher.group().lowercase(Locale.getDefault()))
            }
        }
        val case = toString()
        when {
            // If the pattern matched nothing, the original string is wrapped in angle brackets
            // instead.
            case.isEmpty() -> "<${this@breakCamelCase}>"
            else -> "<$case>"
        }
    }
}
