/*
 * A section heading of a goal screen, given either as text or as string resource ids, with an
 * optional CTA, badge, language filter and goal ids.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep
import app.channel.AppHolder
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage

@Keep
data class SyriLinScreenHeading(
    var title: String = "",
    val selectedGoalId: String = "",
    val selectedGoalTitle: String = "",
    val isLanguageOptionVisible: Boolean = false,
    val coursesLanguages: DalteViaLanguage? = null,
    val titleRes: Int = 0,
    val ctaRes: Int = 0,
    val isCtaVisible: Boolean = false,
    val goalId: String = "",
    val goalTitle: String = "",
    val badgeNumber: Int = 0,
    val heading: String = "",
    val showCourseLanguageFilter: Boolean = false,
    val dalteViaLanguage: DalteViaLanguage? = null
) {
    /**
     * Builds a heading from a title resource. It delegates to the primary constructor, so the init
     * block below still turns titleRes into the title text.
     */
    constructor(titleId: Int, cta: Int = 0, isCtaVisible: Boolean = false, goalId: String = "", goalTitle: String = "") :
        this(titleRes = titleId, ctaRes = cta, isCtaVisible = isCtaVisible, goalId = goalId, goalTitle = goalTitle)
    // The heading's holder and its click handlers read the text from title; a heading given as a
    // string resource shows that string.
    init { if (title.isEmpty() && titleRes != 0) title = AppHolder.getApplication().getString(titleRes) }

    /**
     * titleId and cta read titleRes and ctaRes under other names.
     */
    val titleId: Int get() = titleRes
    val cta: Int get() = ctaRes
}
