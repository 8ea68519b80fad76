/*
 * Request value carrying a breathing session id and a time in minutes.
 */
package app.breathing.request

data class GetBreathingSessionRequest(val breathingSessionId: Int,val timeInMinutes:Int)
