package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** Posted when the enroll-now button of a course page is tapped. */
@Keep
class EnrollNowEvent
