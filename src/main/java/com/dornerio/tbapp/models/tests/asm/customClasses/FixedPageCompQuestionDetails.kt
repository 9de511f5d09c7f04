package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * The pages of a fixed-page comprehension section fetched so far: one comprehension list and one
 * question list per page, in page order.
 */
data class FixedPageCompQuestionDetails(
    val compList: MutableList<List<Any>> = mutableListOf(),
    val questionsList: MutableList<List<Any>> = mutableListOf()
)
