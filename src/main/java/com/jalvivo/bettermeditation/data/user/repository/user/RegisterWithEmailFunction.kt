/*
 * Builds an email sign-up request from authorization data plus the email and password held from
 * construction, and returns the server's sign-up call.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import api.model.CreateEmailAccountModel
import api.model.DeviceRequestModel
import api.model.EmailAuthRequestModel
import app.user.AuthorizationData
import app.user.EmailAuthModel
import io.reactivex.Single
import app.request.EmailAuthRequest

internal class RegisterWithEmailFunction(
    private val impl: UserRepositoryImpl,
    private val request: EmailAuthRequest
) : (AuthorizationData) -> Single<EmailAuthModel> {
    override fun invoke(authData: AuthorizationData): Single<EmailAuthModel> {
        // The device part copies the same six authorization fields that the device registration
        // request uses, so both calls describe the device the same way; the account part takes the
        // request's credentials as given.
        return impl.restHolder.restApi.emailSignUp(
            EmailAuthRequestModel(
                device = DeviceRequestModel(
                    id = authData.uuid,
                    created = authData.agreementTime,
                    language = authData.language,
                    timeZone = authData.timeZone,
                    gaid = authData.advertisingId,
                    pushToken = authData.pushToken
                ),
                account = CreateEmailAccountModel(
                    email = request.email,
                    password = request.password
                )
            )
        )
    }
}
