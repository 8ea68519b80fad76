/*
 * A single shared exception instance whose message is "Wrong flow topic".
 */
package com.jalvivo.bettermeditation.database.error

object WrongFlowTopicError : Exception("Wrong flow topic")
