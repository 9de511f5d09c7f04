package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import androidx.annotation.Keep
import yl.c_2

/**
 * The student's answer to one question: the marked option (mo; "" when skipped), the marked
 * options of a multiple-answer question (mmo), the time spent in milliseconds, the language and
 * when it was last reported (curTime).
 */
@Keep
data class Response(
    @field:c_2("qid") val qid: String = "",
    @field:c_2("time") var time: Long = 0,
    @field:c_2("mo") var mo: String? = null,
    @field:c_2("mmo") var mmo: List<String>? = null,
    @field:c_2("lang") var lang: String? = null,
    @field:c_2("curTime") var curTime: Long? = null
)
