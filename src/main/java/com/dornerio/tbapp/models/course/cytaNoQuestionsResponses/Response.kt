package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's answer to one question: the marked option (mo; "" when skipped), the marked
 * options of a multiple-answer question (mmo), the time spent in milliseconds, the language and
 * when it was last reported (curTime).
 */
@Keep
data class Response(
    @field:SerializedName("qid") val qid: String = "",
    @field:SerializedName("time") var time: Long = 0,
    @field:SerializedName("mo") var mo: String? = null,
    @field:SerializedName("mmo") var mmo: List<String>? = null,
    @field:SerializedName("lang") var lang: String? = null,
    @field:SerializedName("curTime") var curTime: Long? = null
)
