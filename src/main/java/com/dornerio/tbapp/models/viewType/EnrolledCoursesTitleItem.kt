package com.dornerio.tbapp.models.viewType

/** The title row above the student's enrolled courses in the courses tab ("My courses"). */
class EnrolledCoursesTitleItem : TitleItem()
