/*
 * Holds a single UserRestApi reference and has no behavior of its own.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.data.user.rest.UserRestApi

class UserRestHolder(val restApi: UserRestApi)
