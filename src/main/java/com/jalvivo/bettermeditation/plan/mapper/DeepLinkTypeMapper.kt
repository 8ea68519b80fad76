package com.jalvivo.bettermeditation.plan.mapper

import app.strings.ResourceStrings

/**
 * Gives PlanReducer the strings that the self-help plan deep link is compared with.
 */
class DeepLinkTypeMapper(val resourceProvider: ResourceStrings)
