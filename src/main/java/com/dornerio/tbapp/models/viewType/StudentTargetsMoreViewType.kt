package com.dornerio.tbapp.models.viewType

/** The trailing "more exams" row of the student's exam (target) cards. */
class StudentTargetsMoreViewType
