package com.dornerio.tbapp.models.select.demo

import androidx.annotation.Keep

/** The view-all row under a course's demo modules. */
@Keep
class SelectDemoViewAll
