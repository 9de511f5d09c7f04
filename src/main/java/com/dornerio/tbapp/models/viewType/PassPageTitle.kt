package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageData

/** The header of the pass page: its title, what the pass holds, and the students who hold one. */
class PassPageTitle(
    val title: String,
    val mockTests: PassesPageData.Count,
    val onlineCourses: PassesPageData.Count,
    exams: PassesPageData.Count,
    testPasses: ActiveGlobalPasses,
    sectionTitle: String,
    passStudents: ArrayList<String>,
    val showDashedDivider: Boolean = false
) {
    val pypCount: PassesPageData.Count = exams
    val activeGlobalPasses: ActiveGlobalPasses = testPasses
    val examCount: String = sectionTitle
    val students: ArrayList<String> = passStudents
}
