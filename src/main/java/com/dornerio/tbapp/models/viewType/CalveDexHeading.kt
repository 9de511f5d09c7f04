package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The skill academy header row of a dashboard. */
@Keep
class CalveDexHeading
