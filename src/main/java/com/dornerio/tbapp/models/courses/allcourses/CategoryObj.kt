package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep

/** A course category with the number of courses in it. */
@Keep
data class CategoryObj(val id: String = "", val name: String = "", val count: Int = 0)
