package com.dornerio.tbapp.models.course.search

import com.dornerio.tbapp.models.moduleList.ModuleListBundle

/**
 * One search inside a course: the course, the typed term, the fields to project (empty: the
 * default projection), the content language and the module list options the results open with.
 */
data class CourseSearchRequest(
    val courseId: String,
    val term: String,
    val projection: String = "",
    val language: String = "",
    val moduleListBundle: ModuleListBundle? = null
)
