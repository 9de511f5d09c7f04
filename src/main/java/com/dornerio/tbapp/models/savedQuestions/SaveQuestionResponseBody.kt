package com.dornerio.tbapp.models.savedQuestions

import androidx.annotation.Keep
import yl.c_2

/** A question to save: its id, language, the test it comes from and whether it was attempted. */
@Keep
class SaveQuestionResponseBody {
    @field:c_2("qid") var qid: String = ""
    @field:c_2("lang") var lang: String = ""
    @field:c_2("entity") var entity: Entity = Entity()
    @field:c_2("attempted") var attempted: Boolean = false
}
