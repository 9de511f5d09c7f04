package com.dornerio.tbapp.models.viewType

/** The title row above a block of popular courses in the courses tab (complete preparation, subject mastery). */
class PopularCoursesTitleItem : TitleItem()
