package com.dornerio.tbapp.models.course.lesson

/** Bus event: the next-activity button of a course video was tapped. */
class CourseVideoNextActivityClicked
