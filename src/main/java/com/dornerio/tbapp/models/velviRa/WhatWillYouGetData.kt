package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The "what will you get" row of a course page: one column per item. */
@Keep
data class WhatWillYouGetData(val data: List<WhatWillYouGet> = emptyList())
