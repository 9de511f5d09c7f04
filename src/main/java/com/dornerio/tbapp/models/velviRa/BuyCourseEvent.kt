package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** Posted when the buy button of a course page is tapped. */
@Keep
class BuyCourseEvent
