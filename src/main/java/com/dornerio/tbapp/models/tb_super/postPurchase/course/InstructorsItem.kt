/*
 * Instructor id and name, listed in RedirectCourseData.instructors.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase.course

data class InstructorsItem(
    val id: String,
    val name: String
)
