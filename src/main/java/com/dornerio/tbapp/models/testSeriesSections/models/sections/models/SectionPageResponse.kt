/*
 * Every field is mutable; pageItems and tests are ArrayList<Any>, so either can hold objects of
 * any type, beside limit, skip, pageNumber and two subsections.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

@Keep
data class SectionPageResponse(
    var limit: Int = 0,
    var pageItems: ArrayList<Any> = arrayListOf(),
    var pageNumber: Int = 0,
    var selectedSubSection: Subsection? = null,
    var skip: Int = 0,
    var subsection: Subsection? = null,
    var tests: ArrayList<Any> = arrayListOf()
)
