package com.dornerio.tbapp.models.galveVan.allPracticePage

import androidx.annotation.Keep

/**
 * The "all practice" page of the study tab, as its rows in order: the search bar, recommended
 * practice, explore-all groups and the Pass Pro unlock card.
 */
@Keep
data class AllPracticePageData(
    val listOfItems: List<Any> = emptyList()
)
