/*
 * Pairs each assistant feature keyword with a deep link string resource, a label string resource,
 * a TodayItemType and an analytics value. Both entries share the same deep link resource, so they
 * differ by keyword, label, type and analytics value. JOURNEY's keyword is "meditate" while its
 * analytics value is "journey".
 */
package com.jalvivo.bettermeditation.appcore.utils.deeplink

import androidx.annotation.StringRes
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType

enum class AssistantDeeplinkData(
    val feature: String,
    @StringRes val deeplinkRes: Int,
    @StringRes val stringRes: Int,
    val type: TodayItemType,
    val analyticsValue: String
) {
    BREATH(
        "breath",
        R.string.deep_link_self_help_plan,
        R.string.google_assistant_action_breath_en,
        TodayItemType.BREATH_MEDITATION,
        "breath"
    ),
    JOURNEY(
        "meditate",
        R.string.deep_link_self_help_plan,
        R.string.google_assistant_action_meditate_en,
        TodayItemType.COURSE,
        "journey"
    );
}
