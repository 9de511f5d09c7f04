package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** One item of the "what will you get" list of a course page. */
@Keep
data class WhatWillYouGet(val title: String? = null, val image: String? = null)
