/*
 * Wraps a list of TitleCountDescriptionTypeFilter entries in one holder.
 */
package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep

@Keep
data class ListOfTitleCountDescriptionTypeFilter(
        val listOfTypes :List<TitleCountDescriptionTypeFilter>
)
