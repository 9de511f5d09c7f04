package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The header row above a course's demo module list. */
@Keep
class CourseDemoHeaderItemViewType
