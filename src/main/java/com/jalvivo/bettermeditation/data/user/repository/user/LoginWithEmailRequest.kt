/*
 * Builds the email sign-in call: the device registration fields come from the authorization data
 * passed at invoke time, while the email and password come from the request fixed at construction.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import api.model.CreateEmailAccountModel
import api.model.DeviceRequestModel
import api.model.EmailAuthRequestModel
import app.request.EmailAuthRequest
import app.user.AuthorizationData
import app.user.EmailAuthModel
import io.reactivex.Single

private class LoginWithEmailRequest(
    private val repository: UserRepositoryImpl,
    private val request: EmailAuthRequest
) : Function1<AuthorizationData, Single<EmailAuthModel>> {
    override fun invoke(it: AuthorizationData): Single<EmailAuthModel> {
        // Every field keeps its name except advertisingId, which is sent as advId; the request is
        // rebuilt on each invoke, so each call reflects the current authorization data.
        return repository.userRestHolder.restApi.emailSignIn(
            EmailAuthRequestModel(
                registrationData = DeviceRequestModel(
                    uuid = it.uuid,
                    agreementTime = it.agreementTime,
                    timeZone = it.timeZone,
                    advId = it.advertisingId,
                    hardwareId = it.hardwareId,
                    pushToken = it.pushToken,
                ),
                emailAccount = CreateEmailAccountModel(
                    email = request.email,
                    password = request.password
                )
            )
        )
    }
}
