package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What opens the all-courses page of a goal: the goal, its pitch images and the chosen filter. */
@Keep
class SuperAllCoursesActivityParams {
    var goalId: String? = null
    var goalTitle: String = ""
    var pitchLightImage: String = ""
    var pitchDarkImage: String = ""
    var selectedCoursesFilterKey: String = ""
    var from: String = ""
}
