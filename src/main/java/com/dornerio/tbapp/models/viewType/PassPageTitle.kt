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
    val showDashedDivider: Boolean = false,
    /** False once another entry of the page (a recommended pass, a notice) takes the highlight. */
    val isSelected: Boolean = true
) {
    val pypCount: PassesPageData.Count = exams
    val activeGlobalPasses: ActiveGlobalPasses = testPasses
    val examCount: String = sectionTitle
    val students: ArrayList<String> = passStudents

    fun copy(isSelected: Boolean = this.isSelected): PassPageTitle = PassPageTitle(
        title, mockTests, onlineCourses, pypCount, activeGlobalPasses, examCount, students,
        showDashedDivider, isSelected
    )
}
