package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/** The all-courses section of a goal's courses tab: its course cards and the tag filters above them. */
@Keep
class AllCoursesWithTags {
    var classes: MutableList<PerticularSuperCoursesDetails>? = null
    var tags: List<TagStats>? = null
}
