package com.dornerio.tbapp.models.savedQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A question to save: its id, language, the test it comes from and whether it was attempted. */
@Keep
class SaveQuestionResponseBody {
    @field:SerializedName("qid") var qid: String = ""
    @field:SerializedName("lang") var lang: String = ""
    @field:SerializedName("entity") var entity: Entity = Entity()
    @field:SerializedName("attempted") var attempted: Boolean = false
}
