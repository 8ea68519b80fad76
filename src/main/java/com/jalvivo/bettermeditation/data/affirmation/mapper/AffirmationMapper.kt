/*
 * Converts between the stored AffirmationEntity and the domain Affirmation through two
 * function-typed properties, which callers can hand straight to let or map without wrapping them
 * in a lambda.
 */
package com.jalvivo.bettermeditation.data.affirmation.mapper

import affirmation.AffirmationEntity
import affirmation.Affirmation

/**
 * The fields copy across unchanged in both directions.
 */
internal class AffirmationMapper {

    /**
     * Maps a stored row to the domain model, and is applied by the repository only to a non-null
     * entity.
     */
    val localToDomain: (AffirmationEntity) -> Affirmation = {
        with(it) {
            Affirmation(
                id = id,
                title = title,
                createdTime = createdTime,
                isViewed = isViewed
            )
        }
    }

    /**
     * Builds the stored form that the repository passes to the DAO for both insert and delete.
     */
    val domainToLocal: (Affirmation) -> AffirmationEntity = {
        with(it) {
            AffirmationEntity(
                id = id,
                title = title,
                createdTime = createdTime,
                isViewed = isViewed
            )
        }
    }

}
