package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep

/** The educators row of a super group's category page. */
@Keep
data class EducatorsInfoList(val educatorsInfo: List<EducatorsInfo> = ArrayList())
