/*
 * Describes one selectable type filter with title, id, count and count text.
 */
package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep

/**
 * title and isSelected are var, so they can change in place.
 */
@Keep
data class TitleCountDescriptionTypeFilter(
        var title :String,
        val id :String,
        var isSelected :Boolean,
        val count :Int,
        val countDescription :String
)
