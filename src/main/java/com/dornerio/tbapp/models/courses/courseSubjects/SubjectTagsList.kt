package com.dornerio.tbapp.models.courses.courseSubjects

/** The subject chips row of a course list. */
data class SubjectTagsList(val list: ArrayList<SubjectTag>)
