/*
 * Bundles what the course list screen renders: filter tags, enrolled courses, recommendations, the
 * full catalogue and language statistics, all delivered inside the V2 success state.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2.models

import androidx.annotation.Keep

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails

/**
 * The counts are separate fields, so nothing here ties them to the sizes of their lists.
 */
@Keep
data class GalraVelCourseV2UiModel(
    val mainTagList: List<TitleCountDescriptionTypeFilter>,
    val customTagList: List<List<TitleCountDescriptionTypeFilter>>,
    val enrolledCourseData: List<PerticularSuperCoursesDetails>,
    val enrolledCoursesCount: Int,
    val forYou: List<PerticularSuperCoursesDetails>,
    val allCoursesData: List<PerticularSuperCoursesDetails>,
    val allCoursesCount: Int,
    val languageData: List<TagStats>
)
