/*
 * Bundles the user REST API and a mapper for the personal data repository.
 */
package com.jalvivo.bettermeditation.data.user.repository.personaldata

import com.jalvivo.bettermeditation.data.user.rest.UserRestApi
import mapper.DataMapper

class PersonalDataRestStore(
    val restApi: UserRestApi,
    val mapper: DataMapper
)
