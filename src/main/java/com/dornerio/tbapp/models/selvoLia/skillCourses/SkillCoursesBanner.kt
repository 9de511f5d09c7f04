/*
 * Holds one skill-course banner: its image, whether it is a test banner with a tId, whether it is
 * clickable or shows a pop-up, and an optional reqPercentage.
 */
package com.dornerio.tbapp.models.selvoLia.skillCourses

import androidx.annotation.Keep

@Keep
data class SkillCoursesBanner(
    val isTestBanner: Boolean = false,
    val bannerUrl: String = "",
    val tId: String? = null,
    val isClickable: Boolean = false,
    val shouldShowPopUp: Boolean = false,
    val reqPercentage: Int? = null
)
