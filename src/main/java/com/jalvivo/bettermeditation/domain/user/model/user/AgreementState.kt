/*
 * Holds a two-valued agreement flag, Accepted or NotAccepted, with no third state.
 */
package com.jalvivo.bettermeditation.domain.user.model.user

enum class AgreementState {
    Accepted, NotAccepted
}
