package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The heading of the "what will you get" list of a course page. */
@Keep
data class WhatWillYouGetTitleItem(val title: String? = null)
