package com.obvibex.betterbilling.models

/**
 * The outcome of consuming a purchase; an error carries Play's code and message.
 */
sealed class ConsumeResult {
    object Success : ConsumeResult()
    data class Error(val message: String) : ConsumeResult()
}
