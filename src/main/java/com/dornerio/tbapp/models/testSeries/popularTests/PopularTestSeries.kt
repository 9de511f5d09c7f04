/*
 * Holds one test series entry whose descriptive fields are all nullable, plus vars for position,
 * first and last flags, goal and search context that can be set after construction.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep

/**
 * price is typed Any?, so it takes any value shape; isLastItem (Boolean?) and lastItem (Boolean)
 * are separate fields.
 */
@Keep
data class PopularTestSeries(
    val btnText: String? = null,
    val colourHex: String? = null,
    val course: Course? = null,
    val description: String? = null,
    val exam: Exam? = null,
    val features: List<Feature>? = null,
    val examCategory: String? = null,
    val freeTestCount: Int? = null,
    val icon: String? = null,
    val id: String? = null,
    val isPopular: Boolean? = null,
    val name: String? = null,
    val paidTestCount: Int? = null,
    val price: Any? = null,
    var searchType: String? = null,
    val showSyllabus: Boolean? = null,
    val slug: String? = null,
    val languages: List<String>? = null,
    var isFirstItem: Boolean? = null,
    var isLastItem: Boolean? = null,
    var searchId: String? = null,
    var position: Int = 0,
    var goalId: String? = null,
    var goalTitle: String? = null,
    var isSuper: Boolean = false,
    var lastItem: Boolean = false,
    var searchPage: String? = null,
    var searchTerm: String? = null
)
