/*
 * Translates offer state into what the promocode entry screen shows. A Failure state yields the
 * validation status, a user-facing error and the back and continue actions. Any other state gives
 * a plain idle view. Error text comes from the wrapped exception's own reason or from string
 * resources, depending on the exception's type.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.promocode.model.PromocodeError
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import app.redux.action.PromocodeEvent
import app.props.PropsActionFunction
import app.strings.ResourceStrings
import java.net.UnknownHostException
import retrofit2.HttpException

class EnterPromocodeViewStateMapper(
    private val stringProvider: ResourceStrings,
) {
    /**
     * OfferAvailable and Loading both map to Idle, so only Failure states carry validation details
     * or actions.
     */
    internal fun mapToViewState(
        state: OfferState,
    ): EnterPromocodeState {
        return when (state) {
            is OfferState.OfferAvailable,
            OfferState.Loading,
            -> EnterPromocodeState.Idle
            is OfferState.Failure -> {
                // Every Failure variant builds Loaded with the same back and continue actions;
                // only validationState differs between them.
                EnterPromocodeState.Loaded(
                    validationState = when (state) {
                        // Unknown, which the reducer sets on PromocodeDismissed, is shown as
                        // Valid; Empty, which it sets on ValidatePromocode, is shown as Pending.
                        OfferState.Failure.Unknown -> ValidationState.Valid
                        OfferState.Failure.Empty -> ValidationState.Pending
                        is OfferState.Failure.Error ->
                            ValidationState.Error(
                                error = when (val e = state.error) {
                                    is PromocodeError -> PromocodeError2.InvalidCode(
                                        message = e.reason,
                                    )
                                    is HttpException -> {
                                        // 404 and 422 mean the server rejected the code itself
                                        if (e.code() == 404 || e.code() == 422) {
                                            // For example, an HttpException with code 422 gives
                                            // InvalidCode carrying the invalid-code string, while
                                            // code 500 takes the else branch and gets the generic
                                            // oops title.
                                            PromocodeError2.InvalidCode(
                                                message = stringProvider.getString(
                                                    R.string.enter_promo_code_invalid_error,
                                                ),
                                            )
                                        } else {
                                            // Other HTTP codes share the generic oops title with
                                            // any unrecognised exception. An UnknownHostException
                                            // maps to NoError, and a PromocodeError passes its own
                                            // reason through as the message.
                                            PromocodeError2.Unknown(
                                                message = stringProvider.getString(R.string.error_snackbar_oops_title),
                                            )
                                        }
                                    }
                                    is UnknownHostException -> PromocodeError2.NoError
                                    else ->
                                        PromocodeError2.Unknown(
                                            message = stringProvider.getString(R.string.error_snackbar_oops_title),
                                        )
                                },
                            )
                    },
                    backClicked = PromocodeEvent.PromocodeScreenOpened,
                    continueClicked = PropsActionFunction { code ->
                        PromocodeEvent.ValidatePromocode(code)
                    },
                )
            }
        }
    }
}
