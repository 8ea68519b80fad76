/*
 * Parses one JSON value through a JsonTokenReader and, unless the value is an n_2, rejects input
 * with tokens left after it. Reader failures are rewrapped as Gson's JsonSyntaxException or
 * JsonIOException.
 */
package com.jalvivo.bettermeditation.test.json

import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.m_2
import com.google.gson.n_2
import com.google.gson.p_2
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.io.StringReader
import jsonstream.JsonTokenReader

internal object DynamicTestCaseCheck {

    operator fun invoke(testCase: DynamicTestCase<*>) {
        val stringReader = StringReader(null)
        try {
            val jsonReader = JsonTokenReader(stringReader)
            val jsonElement: m_2 = p_2.a(jsonReader)
            // True when the element is not an n_2 yet tokens remain before the document's end.
            val isEndDocument = (jsonElement !is n_2 && jsonReader.peek() != JsonToken.END_DOCUMENT)
            if (isEndDocument) {
                throw JsonSyntaxException("Did not consume the entire document.")
            }
        } catch (e: MalformedJsonException) {
            // MalformedJsonException is an IOException, so this catch must come before the
            // IOException one.
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
        throw NullPointerException()
    }
}
