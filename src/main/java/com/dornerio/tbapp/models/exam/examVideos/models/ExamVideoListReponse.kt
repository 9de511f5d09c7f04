package com.dornerio.tbapp.models.exam.examVideos.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse

/** An exam's videos: the three responses and the list items built from them (live, popular, categories). */
@Keep
data class ExamVideoListReponse(
    val popularVideosResponse: PopularVideosResponse,
    val liveVideosResponse: LiveVideoResponse,
    val videoCategoryResponse: VideoCategoryResponse,
    val items: List<Any>
)
