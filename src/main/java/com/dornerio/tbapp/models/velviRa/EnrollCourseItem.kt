package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The enroll-now row of a course page. */
@Keep
class EnrollCourseItem
