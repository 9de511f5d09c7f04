package com.dornerio.tbapp.models.courseVideo.rating

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

/** The "download notes" row of a video: its resources, grouped as the entity sends them. */
@Keep
data class DownloadNotesItem(val resourceUrls: List<List<ResourceUrl>>)
