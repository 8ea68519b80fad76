package com.jalvivo.bettermeditation.data.affirmation.mapper

import affirmation.AffirmationEntity
import domain.Affirmation

/**
 * Only the id field is renamed (id to affirmationId); the other fields copy across unchanged in
 * both directions.
 */
internal class AffirmationMapper {

    val localToDomain: (AffirmationEntity) -> Affirmation = {
        with(it) {
            Affirmation(
                id = affirmationId,
                title = title,
                createdTime = createdTime,
                isViewed = isViewed
            )
        }
    }

    val domainToLocal: (Affirmation) -> AffirmationEntity = {
        with(it) {
            AffirmationEntity(
                affirmationId = id,
                title = title,
                createdTime = createdTime,
                isViewed = isViewed
            )
        }
    }

}
