package com.dornerio.tbapp.models.coursescreenanimation

import androidx.annotation.Keep

/** The header of the free course screen: the purchase message and the course title. */
@Keep
data class CourseName(val title: String = "", val purchaseSuccess: String = "")
