/*
 * Gives the personal data repository its database, reached through the user DAO.
 */
package com.jalvivo.bettermeditation.data.user.repository.personaldata

import com.jalvivo.bettermeditation.database.AppDatabase

class PersonalDataLocalStore(val database: AppDatabase)
