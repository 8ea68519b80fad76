package com.zalribex.dailytags.core.base.exception

/**
 * Exception that should be thrown during parsing the text.
 */
internal class ParseException(message: String, cause: Throwable? = null) :
  RuntimeException("Error while parsing. $message", cause)
