/*
 * Input for sending feedback; feedbackLeft defaults to true when omitted.
 */
package com.jalvivo.bettermeditation.interactor.feedback

data class SendFeedbackRequest(val feedbackLeft: Boolean = true )
